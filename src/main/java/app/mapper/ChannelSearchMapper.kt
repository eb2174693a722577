package app.mapper

import app.entity.ChannelAndContact

/**
 * Each element must be a ChannelAndContact, or the cast fails. Group channels whose name matches. Maps each row to the chat room it shows.
 */
object ChannelSearchMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map { (it as ChannelAndContact).toChatRoom() }
}
