/*
 * Turns a failure into a Single error: API code "400404" becomes NoContactsException, and every
 * other throwable, including one with no API error, passes through unchanged.
 */
package app.mapper

import app.error.toApiError
import id.co.velrotro.domain.model.exception.NoContactsException
import io.reactivex.Single

object NoContactsErrorMapper : (Throwable) -> Single<Nothing> {
    override fun invoke(throwable: Throwable): Single<Nothing> = throwable.toApiError().let { response ->
        when (response?.code) {
            "400404" -> Single.error(NoContactsException())
            else -> Single.error(throwable)
        }
    }
}
