/*
 * Maps a failure to an error Single. A parsed error code of 404001 becomes
 * OnlineInvoiceNotFoundException; any other error, or one that cannot be parsed, is passed on
 * unchanged.
 */
package app.mapper

import app.error.ErrorParser
import id.co.velrotro.domain.model.exception.OnlineInvoiceNotFoundException
import io.reactivex.rxjava3.core.Single

internal object InvoiceNotFoundMapper : (Throwable) -> Single<Any> {
    override fun invoke(throwable: Throwable): Single<Any> {
        val parsedError = ErrorParser.parseError(throwable)
        return when {
            (parsedError?.code == "404001") -> Single.error(OnlineInvoiceNotFoundException())
            else -> Single.error(throwable)
        }
    }
}
