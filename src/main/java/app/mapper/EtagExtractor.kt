/*
 * Reads the etag header from a Retrofit response; when the header is missing it throws
 * PresignedUrlException with the message "no etag".
 */
package app.mapper

import id.co.velrotro.domain.model.exception.PresignedUrlException
import retrofit2.Response

object EtagExtractor : (Any) -> String {
    override fun invoke(response: Any): String {
        return (response as Response<*>).headers()["etag"]
            ?: throw PresignedUrlException("no etag")
    }
}
