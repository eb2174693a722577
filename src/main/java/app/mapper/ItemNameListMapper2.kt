/*
 * Converts each EntityMessage through toModel, keeping list order and size.
 */
package app.mapper

import app.entity.EntityMessage

object ItemNameListMapper2 : (List<EntityMessage>) -> List<Any?> {
    override fun invoke(it: List<EntityMessage>): List<Any?> = it.map(EntityMessage::toModel)
}
