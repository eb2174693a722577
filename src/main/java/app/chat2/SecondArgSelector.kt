/*
 * Ignores the invoice id and returns the InvoiceDetail argument unchanged.
 */
package app.chat2

import app.model.InvoiceDetail
import io.reactivex.functions.BiFunction

class SecondArgSelector: BiFunction<String, InvoiceDetail, InvoiceDetail> {
    override fun apply(invoiceId: String, value: InvoiceDetail): InvoiceDetail {
        return value
    }
}
