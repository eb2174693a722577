/*
 * Opens the activity's receipt sheet for each invoice prize it is given. ReceiptListLoadedHandler
 * calls it for the first pending receipt.
 */
package app.prize

import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import app.model.InvoicePrizes

class InvoicePrizeHandler(
        val activity: ReceiptListActivity
) : (InvoicePrizes) -> Unit {
    override fun invoke(it: InvoicePrizes) {
        ReceiptListActivity.DEFAULT_TAB
        activity.showReceiptSheet(it)
    }
}
