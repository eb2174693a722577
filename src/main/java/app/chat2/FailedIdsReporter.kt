/*
 * Error handler that ignores the throwable and, for each id in the list, deletes the local copies
 * of the given messages by client message id.
 */
package app.chat2

import app.model.Message2

class FailedIdsReporter(private val messageUseCase: MessageUseCase, private val ids: ArrayList<Int>,
    private val messages: ArrayList<Message2>
) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        ids.forEach { id2 -> messageUseCase.chatRepository.deleteMessagesLocal(id2, messages.map { it.clientMessageId }) }
    }
}
