/*
 * Adds to target each distinct id that the channel's userIds lack.
 */
package app.chat2

import app.model.Channel

class MergeIdsLambda(private val target: ArrayList<Int>, private val ids: List<Int>) : (Channel) -> Unit {
    override fun invoke(it: Channel) {
        target.addAll(ids.subtract(it.userIds.toSet()))
    }
}
