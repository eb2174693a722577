/*
 * Converts channel entities to domain channels, one per entity, keeping their order.
 */
package app.mapper

import app.model.Channel
import app.entity.EntityChannel

object ItemListMapper2 {
    operator fun invoke(input: List<EntityChannel>): List<Channel> {
        return input.map { it.toDomainModel() }
    }
}
