/*
 * Stores the first channel detail of a list in the view model's firstItem. An empty list leaves
 * the previous value untouched.
 */
package app.chat.groupmember

import app.model.ChannelDetail

internal class FirstItemLambda(
    private val viewModel: ChannelMediaViewModel
) : Function1<List<ChannelDetail>, Unit> {
    override fun invoke(details: List<ChannelDetail>) {
        val first = details.firstOrNull()
        if (first != null) {
            viewModel.firstItem.value = first
        }
    }
}
