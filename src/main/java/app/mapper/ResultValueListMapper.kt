/*
 * Converts message entities into Message models one to one, in input order.
 */
package app.mapper

import app.model.Message
import app.entity.EntityMessage

object ResultValueListMapper : (List<EntityMessage>) -> List<Message> {
    override fun invoke(input: List<EntityMessage>): List<Message> {
        return input.map { it.toModel() }
    }
}
