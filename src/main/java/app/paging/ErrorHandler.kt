/*
 * Forwards every error, IgnoreException included, unchanged to the request callback's onError.
 */
package app.paging

import loader.PagingLoader

class ErrorHandler(private val callback: PagingLoader.Request.Callback) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.onError(error)
    }
}
