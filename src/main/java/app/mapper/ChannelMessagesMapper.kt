package app.mapper

import app.entity.EntityMessage

/**
 * Each element must be an EntityMessage, or the cast fails. The channel's stored messages, in the order the DAO gives, as domain messages.
 */
object ChannelMessagesMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map { (it as EntityMessage).toModel() }
}
