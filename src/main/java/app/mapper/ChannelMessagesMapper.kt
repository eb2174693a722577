package app.mapper

import app.entity.MessageAndContact

/**
 * Each element must be a MessageAndContact, or the cast fails. The channel's stored messages, in the order the DAO gives, as domain messages with their senders.
 */
object ChannelMessagesMapper : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any): Any = MapToMessageList(list as List<MessageAndContact>)
}
