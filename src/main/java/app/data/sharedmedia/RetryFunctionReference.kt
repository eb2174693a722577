/*
 * Wraps the paging adapter's retry, which retries failed loads, as a plain callback.
 */
package app.data.sharedmedia

class RetryFunctionReference(private val receiver: SharedMediaPagingAdapter) : () -> Unit {
    override fun invoke() {
        receiver.retry()
    }
}
