/*
 * Logs Chat_Main_PageView with counts of individual rooms (DistinctChannelType) and group rooms
 * from the details. A detail of any other type falls into neither count, so 3 distinct, 1 group
 * and 2 others log 3 and 1.
 */
package app.chat

import app.model.ChannelDetail
import app.model.ChannelType

/**
 * Chat_Main_PageView
 *
 */

class ChatMainPageViewTracker(
    private val viewModel: ChatMainViewModel
) : (List<ChannelDetail>) -> Unit {

    override fun invoke(channelDetails: List<ChannelDetail>) {
        viewModel
            .analytics
            .pageViews()
            .eventTracker
            .logEvent(
                "Chat_Main_PageView",
                mapOf(
                    "count_of_individual_rooms" to channelDetails.count { it.channelDetailType.value == ChannelType.DistinctChannelType },
                    "count_of_group_rooms" to channelDetails.count { it.channelDetailType.value == ChannelType.GroupType }
                )
            )
    }
}
