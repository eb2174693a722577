/*
 * Appends every received message to the target list it was constructed with.
 */
package app.chat2

import app.model.Message2

internal class CollectIntoList(private val target: ArrayList<Message2>): (Message2) -> Unit {
    override fun invoke(t: Message2) {
        target.add(t)
    }
}
