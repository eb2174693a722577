package app.mapper

import app.entity.EntityMessage

/**
 * Each element must be an EntityMessage, or the cast fails. The stored messages looked up by client id, as domain messages.
 */
object MentionedMessagesMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map { (it as EntityMessage).toModel() }
}
