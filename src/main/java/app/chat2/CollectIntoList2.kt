/*
 * Appends each received batch of messages to the target list, which keeps growing across calls.
 */
package app.chat2

import app.model.Message2

class CollectIntoList2(
    val target: ArrayList<Message2>
) : Function1<List<Message2>, Unit> {
    override fun invoke(it: List<Message2>) {
        target.addAll(it)
    }
}
