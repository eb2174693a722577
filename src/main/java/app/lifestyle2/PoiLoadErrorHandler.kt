/*
 * Routes a post-loading error by page: a null page goes to onLoadMoreError, and any page number
 * goes to onFetchError.
 */
package app.lifestyle2

class PoiLoadErrorHandler(
    private val page: Int?,
    private val viewModel: PostFeedViewModel
): Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        if (page == null) {
            viewModel.onLoadMoreError(throwable)
        } else {
            viewModel.onFetchError(throwable)
        }
    }
}
