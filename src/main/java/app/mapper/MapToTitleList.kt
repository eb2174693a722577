/*
 * Converts each channel-and-contact row to a ChannelDetail through toChatRoom, keeping order.
 */
package app.mapper

import app.model.ChannelDetail
import app.entity.ChannelAndContact

object MapToTitleList : Function1<List<ChannelAndContact>, List<ChannelDetail>> {
    override fun invoke(p1: List<ChannelAndContact>): List<ChannelDetail> {
        return p1.map { it.toChatRoom() }
    }
}
