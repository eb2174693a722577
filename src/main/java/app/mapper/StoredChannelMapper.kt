package app.mapper

import app.entity.ChannelAndContact

/**
 * Each element must be a ChannelAndContact, or the cast fails. The stored copy of one channel; empty when it is not stored. Maps each row to the chat room it shows.
 */
object StoredChannelMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map { (it as ChannelAndContact).toChatRoom() }
}
