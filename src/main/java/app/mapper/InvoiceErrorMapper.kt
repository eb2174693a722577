/*
 * Maps a failure from an invoice call into an error-valued w_2, replacing known server error codes
 * with domain exceptions.
 */
package app.mapper

import app.error.ErrorParser
import domain.model.invoice.OnlineInvoice
import dv.w_2
import id.co.velrotro.domain.model.exception.BeenLoggedOutException
import id.co.velrotro.domain.model.exception.BindDuplicateInvoiceException

object InvoiceErrorMapper : (Throwable) -> w_2<OnlineInvoice> {
    /** The mapper as FunctionAdapter takes it. */
    val instance: (Any) -> w_2<OnlineInvoice> get() = { invoke(it as Throwable) }

    override fun invoke(throwable: Throwable): w_2<OnlineInvoice> {
        val error = ErrorParser.parseError(throwable)
        // Code 400410 becomes BindDuplicateInvoiceException and 401001 becomes
        // BeenLoggedOutException. A null parse result or any other code passes the original
        // throwable through unchanged.
        return when (error?.code) {
            "400410" -> w_2.error(BindDuplicateInvoiceException())
            "401001" -> w_2.error(BeenLoggedOutException())
            else -> w_2.error(throwable)
        }
    }
}
