/*
 * Logs one mute-success or unmute-success event per channel passed in, so an empty list logs
 * nothing. Each event records whether that channel is a group room and whether the action was
 * bulk.
 */
package app.chat

import app.model.Channel
import app.model.ChannelType

class ChannelActionTracker(
    private val viewModel: ChatMainViewModel,
    private val channelIds: List<Int>,
    private val enable: Boolean
) : (List<Channel>) -> Unit {

    override fun invoke(channels: List<Channel>) {
        channels.forEach { channel ->
            val isGroupRoom = channel.channelType is ChannelType.GroupType
            // Bulk is judged from channelIds, not from channels. With ids [4, 9] and only one
            // channel returned, that one event still logs bulk as true.
            val isBulkAction = channelIds.size > 1

            if (enable) {
                viewModel.analytics.roomActions().trackMuteSuccess(isGroupRoom, isBulkAction)
            } else {
                viewModel.analytics.roomActions().trackUnmuteSuccess(isGroupRoom, isBulkAction)
            }
        }
    }
}
