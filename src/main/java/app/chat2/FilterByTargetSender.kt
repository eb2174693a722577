/*
 * Keeps only the messages whose clientMessageId equals the target's, in order. When nothing
 * matches, the list is empty.
 */
package app.chat2

import app.model.Message2

class FilterByTargetSender(private val target: Message2) : Function1<List<Message2>, List<Message2>> {
    override fun invoke(messages: List<Message2>): List<Message2> {
        return messages.filter { it.clientMessageId == target.clientMessageId }
    }
}
