package app.mapper

import app.entity.ChannelAndContact

/**
 * Each element must be a ChannelAndContact, or the cast fails. Each emission of the watched channel. Maps each row to the chat room it shows.
 */
object ObservedChannelMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map { (it as ChannelAndContact).toChatRoom() }
}
