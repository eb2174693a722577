/*
 * Handles errors from an invoice lookup. A missing online invoice becomes an OfflineInvoice built
 * from the raw invoice's number, merchant area and merchant name.
 */
package app.chat2

import domain.model.invoice.OfflineInvoice
import domain.model.invoice.Sid9InvoiceRaw
import id.co.velrotro.domain.model.exception.OnlineInvoiceNotFoundException

internal class MapInvoiceNotFoundError(private val raw: Sid9InvoiceRaw) :
    (Throwable) -> Any {

    override fun invoke(it: Throwable): Any {
        return if (it is OnlineInvoiceNotFoundException) {
            dv.w_2.just(OfflineInvoice(raw.invoiceNo, raw.merchantArea, raw.merchantName))
        } else {
            // Any other error is emitted again unchanged.
            dv.w_2.error<Any>(it)
        }
    }
}
