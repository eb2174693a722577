package contacts

import app.log.Logger2
import id.co.velrotro.app.data.remote.request.CreateChannelRequest

/**
 * Logs the request, then passes it on through viewModel.channelRequest.
 */
class FetchChannelIdHandler(private val viewModel: FriendListViewModel) : (CreateChannelRequest) -> Unit {
    override fun invoke(request: CreateChannelRequest) {
        Logger2.v("fetchChannelId : $request")
        viewModel.channelRequest.k(request)
    }
}
