package app.chat.recent

import androidx.lifecycle.k

/**
 * Pushes the received ids into [ShareViewModel.forwardTargetsLive].
 */
class UpdateListLambda(
    private val viewModel: ShareViewModel
) : Function1<List<Int>, Unit> {
    override fun invoke(n: List<Int>) {
        // Feeds forwardTargetsLive, not recentChannelsLive as ForwardListsLambda does.
        viewModel.forwardTargetsLive.k(n)
    }
}
