package app.chat.recent

import androidx.lifecycle.i
import app.view.ViewSelectableForwardChannel
import app.search.SearchState

/**
 * Tags the merged channels with [channelName] and pushes them into
 * [ShareViewModel.shareStateLive].
 */
class ChannelListPublisher(
    private val viewModel: ShareViewModel,
    private val channelName: String
) : Function1<ArrayList<ViewSelectableForwardChannel>, Unit> {
    override fun invoke(channels: ArrayList<ViewSelectableForwardChannel>) {
        // ShareListUpdater hands this name and these channels on to the search adapter.
        viewModel.shareStateLive.i(SearchState.SearchResult(channelName, channels))
    }
}
