/*
 * Drops contacts whose userId is in the blocked set and keeps the rest in their order.
 */
package app.mapper

import app.entity.EntityContact

object FriendFilter : (List<EntityContact>, Set<Int>) -> List<EntityContact> {
    override fun invoke(friends: List<EntityContact>, blockedUserIds: Set<Int>) =
        friends.filterNot { it.userId in blockedUserIds }
}
