/*
 * Drops every contact whose userId is in the blocked set; the remaining contacts keep their
 * original order.
 */
package app.mapper

import app.entity.EntityContact

object BlockedUserFilter : (List<EntityContact>, Set<Int>) -> List<EntityContact> {
    override fun invoke(friends: List<EntityContact>, blockedUserIds: Set<Int>): List<EntityContact> {
        return friends.filter { !blockedUserIds.contains(it.userId) }
    }
}
