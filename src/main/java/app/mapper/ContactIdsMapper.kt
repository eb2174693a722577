/*
 * Extracts the user ids of blocked users, keeping list order and duplicates.
 */
package app.mapper

import app.entity.EntityBlockedUser

object ContactIdsMapper : (List<EntityBlockedUser>) -> List<Int> {
    override fun invoke(blockedList: List<EntityBlockedUser>): List<Int> {
        return blockedList.map { it.userId }.toList()
    }
}
