/*
 * Routes an error to the view model: a null pageId goes to onLoadMoreError, and any other value
 * goes to onFetchError.
 */
package app.lifestyle2

class ErrorObserver(
    private val pageId: Int?,
    private val viewModel: PostFeedViewModel
) : (Throwable) -> Unit {
    override operator fun invoke(value: Throwable) {
        val th = value
        if (pageId == null) {
            viewModel.onLoadMoreError(th)
        } else {
            viewModel.onFetchError(th)
        }
    }
}
