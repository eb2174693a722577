/*
 * Converts each contact entity to its domain model, preserving order.
 */
package app.mapper

import app.entity.EntityContact

object ListItemMapper3 : (List<EntityContact>) -> List<*> {
    override fun invoke(entities: List<EntityContact>): List<*> =
        entities.map { it.toDomainModel() }
}
