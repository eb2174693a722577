package app.mapper

import app.model.ChannelDetail
import app.entity.ChannelAndContact

/**
 * Maps each channel with contact to a ChannelDetail, keeping order.
 */
object ItemNameListMapper3 : (List<ChannelAndContact>) -> List<ChannelDetail> {
    override fun invoke(input: List<ChannelAndContact>): List<ChannelDetail> {
        return input.map { it.toChatRoom() }
    }
}
