/*
 * Turns a failure into a Single error by reading the API error code. "400008" becomes
 * LifestyleUserBlockedException, "400007" becomes LifestylePostReportedException, and "400404"
 * becomes LifestylePostNotFoundException. Any other code, or a throwable with no API error (a null
 * code), is re-emitted unchanged.
 */
package app.mapper

import app.error.toApiError
import id.co.velrotro.domain.model.exception.LifestylePostNotFoundException
import id.co.velrotro.domain.model.exception.LifestylePostReportedException
import id.co.velrotro.domain.model.exception.LifestyleUserBlockedException
import io.reactivex.Single

object LifestylePostErrorMapper : (Throwable) -> Single<Nothing> {
    override fun invoke(throwable: Throwable): Single<Nothing> = throwable.toApiError()?.code.let { code ->
        when (code) {
            "400008" -> Single.error(LifestyleUserBlockedException())
            "400007" -> Single.error(LifestylePostReportedException())
            "400404" -> Single.error(LifestylePostNotFoundException())
            else -> Single.error(throwable)
        }
    }
}
