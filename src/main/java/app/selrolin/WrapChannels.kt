/*
 * Wraps each channel detail in a forward-channel row, passing it as the second constructor
 * argument and null elsewhere.
 */
package app.selrolin

import app.view.ViewSelectableForwardChannel
import app.model.ChannelDetail

object WrapChannels : Function1<List<ChannelDetail>, List<ViewSelectableForwardChannel>> {
    override fun invoke(list: List<ChannelDetail>): List<ViewSelectableForwardChannel> {
        return list.map { ViewSelectableForwardChannel(null, it, null, null) }
    }
}
