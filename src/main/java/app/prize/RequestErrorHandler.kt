/*
 * Reports a failed page fetch to the request's paging callback.
 */
package app.prize

class RequestErrorHandler(
        val request: ReceiptPagingRequest
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        request.callback.recordFailure(it)
    }
}
