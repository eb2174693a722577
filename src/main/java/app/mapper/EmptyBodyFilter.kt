/*
 * Keeps, in order, every message whose metadata is anything other than the exact string "{}".
 */
package app.mapper

import app.entity.EntityMessage

object EmptyBodyFilter : (List<EntityMessage>) -> List<EntityMessage> {
    override fun invoke(list: List<EntityMessage>): List<EntityMessage> {
        return list.filter { it.metadata != "{}" }
    }
}
