/*
 * Routes a load failure by page: a null page goes to onLoadMoreError, and any page number goes to
 * onFetchError.
 */
package app.lifestyle2

internal class HandleLoadError(
    private val page: Int?,
    private val viewModel: PostFeedViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (page == null) {
            viewModel.onLoadMoreError(error)
        } else {
            viewModel.onFetchError(error)
        }
    }
}
