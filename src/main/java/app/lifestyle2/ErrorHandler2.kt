/*
 * Sends a Throwable to the load-more error handler when showDialog is set, and otherwise to the
 * fetch error handler.
 */
package app.lifestyle2

class ErrorHandler2(
    private val owner: PostFeedViewModel,
    private val showDialog: Boolean,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val error = value as Throwable
        if (showDialog) owner.onLoadMoreError(error) else owner.onFetchError(error)
    }
}
