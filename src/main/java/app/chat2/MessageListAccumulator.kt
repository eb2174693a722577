/*
 * Appends each received list to the shared collected list and passes that same list through
 * unchanged.
 */
package app.chat2

import app.model.Message2

class MessageListAccumulator(
    val collected: ArrayList<Message2>,
) : (List<Message2>) -> List<Message2> {
    override fun invoke(list: List<Message2>): List<Message2> {
        collected.addAll(list)
        return list
    }
}
