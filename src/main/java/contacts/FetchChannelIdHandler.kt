/*
 * Logs each channel request at verbose level, then hands it to the view model's
 * createChannelLiveData through its k call.
 */
package contacts

import app.log.Logger2
import androidx.lifecycle.k
import app.model.CreateChannelRequest2

class FetchChannelIdHandler(private val viewModel: FriendListViewModel) : (CreateChannelRequest2) -> Unit {
    override fun invoke(request: CreateChannelRequest2) {
        Logger2.forest.verbose("fetchChannelId : $request")
        viewModel.createChannelLiveData.k(request)
    }
}
