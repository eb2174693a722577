/*
 * Sets canLoadMore back to true on any failure and ignores the throwable.
 */
package app.lifestyle2

internal class SetPendingFlagOnError(
    private val viewModel: PostFeedViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.canLoadMore = true
    }
}
