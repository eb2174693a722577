/*
 * Maps each contact entity to its domain model, keeping order.
 */
package app.mapper

import app.entity.EntityContact

object ListItemMapper4 : (List<EntityContact>) -> List<Any> {
    override fun invoke(l: List<EntityContact>): List<Any> {
        return l.map { it.toDomainModel() }
    }
}
