/*
 * Throws PresignedUrlException carrying the status code for any response code of 400 or above; for
 * example, 403 gives the message "403", while 399 passes.
 */
package app.mapper

import id.co.velrotro.domain.model.exception.PresignedUrlException
import retrofit2.Response

object PresignedUrlResponseMapper : (Any) -> Unit {
    override fun invoke(response: Any) {
        if ((response as Response<*>).code() >= 400) {
            throw PresignedUrlException("${response.code()}")
        }
    }
}
