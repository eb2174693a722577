/*
 * Sends a throwable to onFetchError when retryCount is null, and to onLoadMoreError for any
 * non-null value, zero included.
 */
package app.lifestyle2

class ErrorHandler(
    val retryCount: Int?,
    val vm: PostFeedViewModel
) : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        if (retryCount == null) {
            vm.onFetchError(p1)
        } else {
            vm.onLoadMoreError(p1)
        }
    }
}
