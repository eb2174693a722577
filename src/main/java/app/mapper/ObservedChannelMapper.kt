package app.mapper

import app.entity.ChannelAndContact
import app.model.ChannelDetail

/**
 * Each element must be a ChannelAndContact, or the cast fails. Each emission of the watched channel. Maps each row to the chat room it shows.
 */
object ObservedChannelMapper : (Any) -> List<ChannelDetail> {
    override fun invoke(list: Any): List<ChannelDetail> = (list as List<*>).map { (it as ChannelAndContact).toChatRoom() }
}
