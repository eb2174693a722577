/*
 * On any error, calls removeMembers once for each captured id, passing the client ids of all
 * captured messages; the error itself is ignored.
 */
package app.chat2

import app.model.Message2

class ReadReceiptSender(
    private val repo: UseCaseDependencies,
    private val ids: ArrayList<Int>,
    private val messages: ArrayList<Message2>,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ids.map {
            val messageIds = messages.map { it.clientMessageId }
            repo.chatRepository.removeMembers(it, messageIds)
        }
    }

}
