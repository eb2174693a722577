/*
 * Wraps each ChannelDetail in a ViewSelectableForwardChannel as its recentChannel, keeping order
 * and size; empty input gives an empty list.
 */
package app.chat.recent

import app.model.ChannelDetail
import app.view.ViewSelectableForwardChannel

object ChannelToItemMapper : (List<ChannelDetail>) -> List<ViewSelectableForwardChannel> {
    override fun invoke(channels: List<ChannelDetail>): List<ViewSelectableForwardChannel> {
        return channels.map { ViewSelectableForwardChannel(recentChannel = it) }
    }
}
