/*
 * Logs Chat_Request_PageView with count_of_individual_rooms set to the list size. Every detail
 * counts, whatever its type, and an empty list logs 0.
 */
package app.chat

import app.model.ChannelDetail

/**
 * Chat_Request_PageView
 *
 */

class ChatRequestPageViewTracker(
    private val viewModel: ChatMainViewModel
) : (List<ChannelDetail>) -> Unit {

    override fun invoke(channelDetails: List<ChannelDetail>) {
        viewModel
            .analytics
            .pageViews()
            .eventTracker
            .logEvent(
                "Chat_Request_PageView",
                mapOf("count_of_individual_rooms" to channelDetails.size)
            )
    }
}
