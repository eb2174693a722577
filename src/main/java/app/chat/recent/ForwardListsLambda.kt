package app.chat.recent

import androidx.lifecycle.k

/**
 * Pushes the received channel ids into [ShareViewModel.recentChannelsLive].
 */
class ForwardListsLambda(
    private val viewModel: ShareViewModel
) : Function1<List<Int>, Unit> {
    override fun invoke(channelList: List<Int>) {
        // The list is passed on as received, even when it is empty.
        viewModel.recentChannelsLive.k(channelList)
    }
}
