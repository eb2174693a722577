/*
 * Converts message entities to model messages one by one, keeping their order.
 */
package app.mapper

import app.model.Message
import app.entity.EntityMessage

object ItemListMapper {
    operator fun invoke(input: List<EntityMessage>): List<Message> {
        return input.map { it.toModel() }
    }
}
