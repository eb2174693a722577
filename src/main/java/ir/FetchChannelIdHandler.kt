package ir

import androidx.lifecycle.k
import app.log.Logger2
import app.model.CreateChannelRequest2

/**
 * Logs the fetched channel request and publishes it to [AddFriendViewModel.mutableAddFriendResult].
 */
class FetchChannelIdHandler(
    val viewModel: AddFriendViewModel
) : Function1<CreateChannelRequest2, Unit> {

    /**
     * Same publishing path as AddFriendSuccessHandler; only the log text differs.
     */
    override fun invoke(result: CreateChannelRequest2) {
        Logger2.forest.verbose("fetchChannelId : $result")
        viewModel.mutableAddFriendResult.k(result)
    }
}
