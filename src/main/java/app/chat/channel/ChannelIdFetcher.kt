/*
 * Passes the request's text to g50.a_2.a.a, then stores the request synchronously in the view
 * model's channelRequest.
 */
package app.chat.channel

import app.model.CreateChannelRequest2

class ChannelIdFetcher(private val viewModel: ChannelViewModel) :
    Function1<CreateChannelRequest2, Unit> {
    override fun invoke(channelRequest: CreateChannelRequest2) {
        g50.a_2.a.a("fetchChannelId : $channelRequest")
        viewModel.channelRequest.value = channelRequest
    }
}
