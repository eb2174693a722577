/*
 * Parses a throwable's error code and re-emits code 400001 as TooManyRequestsException; any other
 * or unparsed error fails the Single unchanged.
 */
package app.mapper

import app.error.ErrorParser
import id.co.velrotro.domain.model.exception.TooManyRequestsException
import io.reactivex.rxjava3.core.Single

object TooManyRequestsErrorMapper : (Throwable) -> Single<*> {
    override fun invoke(p1: Throwable): Single<*> {
        val errorCode = ErrorParser.parseError(p1)
        return when (errorCode?.code) {
            "400001" -> Single.error<Any>(TooManyRequestsException())
            else -> Single.error<Any>(p1)
        }
    }
}
