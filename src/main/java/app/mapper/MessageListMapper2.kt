/*
 * Converts every EntityMessage to its model with toModel, keeping list order and size.
 */
package app.mapper

import app.entity.EntityMessage
import app.model.Message2

object MessageListMapper2 : (List<EntityMessage>) -> List<Message2> {
    override fun invoke(list: List<EntityMessage>): List<Message2> {
        return list.map { it.toModel() }
    }
}
