package app.mapper

import app.entity.EntityMessage

/**
 * Each element must be an EntityMessage, or the cast fails. The channel's stored image and video messages, as domain messages.
 */
object MediaMessagesMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map { (it as EntityMessage).toModel() }
}
