/*
 * Maps contacts to their userIds, keeping order and duplicates.
 */
package app.mapper

import app.entity.EntityContact

object UserIdListMapper : (List<EntityContact>) -> List<Int> {
    override fun invoke(it: List<EntityContact>) = it.map { it.userId }
}
