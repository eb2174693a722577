package app.mapper

import app.entity.EntityMessage

/**
 * The channel's latest stored message.
 */
object LastMessageMapper : (Any) -> Any {
    override fun invoke(entity: Any): Any = (entity as EntityMessage).toModel()
}
