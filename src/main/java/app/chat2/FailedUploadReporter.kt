/*
 * Error handler that ignores the throwable and, for each id, asks the chat service to delete the
 * given messages locally by client message id.
 */
package app.chat2

import app.model.Message2

class FailedUploadReporter(
    private val chatRepository: ChatRepository,
    private val ids: List<Int>,
    private val messages: ArrayList<Message2>,
) : Function1<Throwable, Unit> {
   override fun invoke(e: Throwable) {
      ids.forEach { id -> chatRepository.chatService.deleteMessagesLocal(id, messages.map { it.clientMessageId }) }
   }
}
