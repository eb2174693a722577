/*
 * Turns a failure into a Single error: API code "400404" becomes AccountDisabledException, and any
 * other throwable, including one without an API error, passes through unchanged.
 */
package app.mapper

import app.error.toApiError
import id.co.velrotro.domain.model.exception.AccountDisabledException
import io.reactivex.Single

object AccountDisabledErrorMapper : (Throwable) -> Single<Nothing> {
    override fun invoke(throwable: Throwable): Single<Nothing> = throwable.toApiError()?.code.let { code ->
        when (code) {
            "400404" -> Single.error(AccountDisabledException())
            else -> Single.error(throwable)
        }
    }
}
