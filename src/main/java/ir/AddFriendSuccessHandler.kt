package ir

import androidx.lifecycle.k
import app.log.Logger2
import app.model.CreateChannelRequest2

/**
 * Logs the channel request and publishes it as the add-friend result.
 */
class AddFriendSuccessHandler(
    val viewModel: AddFriendViewModel
) : Function1<CreateChannelRequest2, Unit> {

    /**
     * The request is published unchanged, so addFriendResult observers receive this object.
     */
    override fun invoke(result: CreateChannelRequest2) {
        Logger2.forest.verbose("Add Friend Success: $result")
        viewModel.mutableAddFriendResult.k(result)
    }
}
