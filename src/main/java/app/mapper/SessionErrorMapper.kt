/*
 * Turns a session failure into a Single error by reading the API error code. "400406" becomes
 * StickerRevokedException and "401001" becomes BeenLoggedOutException. Any other code, or a
 * throwable with no API error, is re-emitted unchanged.
 */
package app.mapper

import app.error.toApiError
import id.co.velrotro.domain.model.exception.BeenLoggedOutException
import id.co.velrotro.domain.model.exception.StickerRevokedException
import io.reactivex.Single

object SessionErrorMapper : (kotlin.Throwable) -> Single<Nothing> {
    override fun invoke(throwable: Throwable): Single<Nothing> = throwable.toApiError()?.code.let { code ->
        when (code) {
            "400406" -> Single.error(StickerRevokedException())
            "401001" -> Single.error(BeenLoggedOutException())
            else -> Single.error(throwable)
        }
    }
}
