/*
 * Clears the view model's canLoadMore flag on any gv.c_2 event.
 */
package app.lifestyle2

internal class ResetPendingFlagOnLoad(
    private val viewModel: PostFeedViewModel
) : (gv.c_2) -> Unit {
    override fun invoke(event: gv.c_2) {
        viewModel.canLoadMore = false
    }
}
