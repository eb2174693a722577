/*
 * Converts each history invoice in the response into a HistoryInvoice, keeping response order.
 */
package app.mapper

import app.model.HistoryInvoice
import id.co.velrotro.app.data.remote.response.ApiHistoryInvoices

object InvoiceListMapper : (ApiHistoryInvoices) -> List<HistoryInvoice> {
    override fun invoke(input: ApiHistoryInvoices) = input.historyInvoices.map { it.toInvoice() }
}
