/*
 * Appends a non-empty batch of prize details to the activity's pending list and opens the prize
 * dialog for the batch's first entry; an empty batch changes nothing.
 */
package app.invoice.detail

import app.model.InvoiceGalbeMex
import id.co.velrotro.app.page.receipt.detail.InvoiceHistoryDetailActivity

class InvoiceHistoryListAppender(private val activity: InvoiceHistoryDetailActivity) : Function1<List<InvoiceGalbeMex>, Unit> {
    override fun invoke(invoicePrizeDetails: List<InvoiceGalbeMex>) {
        if (invoicePrizeDetails.isNotEmpty()) {
            activity.pendingPrizeDetails.addAll(invoicePrizeDetails)
            activity.showPrizeDialog(invoicePrizeDetails.first())
        }
    }
}
