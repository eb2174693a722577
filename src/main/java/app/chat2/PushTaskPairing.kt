/*
 * Pairs the user id with each push task id; an empty set gives an empty list.
 */
package app.chat2

object PushTaskPairing : Function2<Int, Set<Int>, List<Pair<Int, Int>>> {
    override fun invoke(userId: Int, pushTaskIdSet: Set<Int>): List<Pair<Int, Int>> {
        return pushTaskIdSet.map { taskId ->
            userId to taskId
        }
    }
}
