package app.mapper

import app.entity.ChannelAndContact
import app.model.ChannelDetail

/**
 * Each element must be a ChannelAndContact, or the cast fails. The channel read by id. Maps each row to the chat room it shows.
 */
object ChannelByIdMapper : (Any) -> List<ChannelDetail> {
    override fun invoke(list: Any): List<ChannelDetail> = (list as List<*>).map { (it as ChannelAndContact).toChatRoom() }
}
