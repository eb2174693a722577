package app.chat2

import app.model.Message2

/**
 * Returns copies of all messages with isDeliveredToOthers set to true; the input objects are left
 * unchanged.
 */
object MarkMessagesRead : Function1<List<Message2>, List<Message2>> {
    override fun invoke(messages: List<Message2>): List<Message2> = messages.map { it.copy(isDeliveredToOthers = true) }
}
