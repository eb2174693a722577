/*
 * Routes a paging request failure so that an IgnoreException ends the request as a success and any
 * other error goes to the callback's onError.
 */
package app.paging

import id.co.velrotro.domain.model.exception.IgnoreException
import loader.PagingLoader

class ErrorCallbackHandler(private val callback: PagingLoader.Request.Callback) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val defined: Boolean = error is IgnoreException
        // An ignored error still completes the request
        if (defined) {
            callback.onSuccess()
        } else {
            callback.onError(error)
        }
    }
}
