/*
 * Queues newly loaded invoice prizes on the activity and, after a short delay, shows the first
 * pending one.
 */
package app.prize

import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import app.action.addToActivityComposite
import app.blockedlist.ActionConsumer
import app.invoice.detail.ConsumerDispatcher
import app.model.InvoicePrizes
import java.util.concurrent.TimeUnit

class ReceiptListLoadedHandler(
        /** The activity that receives the invoice prize events. */
        val activity: ReceiptListActivity
) : (List<InvoicePrizes>) -> Unit {
    override fun invoke(list: List<InvoicePrizes>) {
        // An empty list changes nothing and shows no sheet.
        if (list.isNotEmpty()) {
            activity.pendingReceipts.addAll(list)
            // The receipt shown is the head of pendingReceipts, which may have been queued earlier
            // than this list. It is shown after 150 ms through InvoicePrizeHandler. Errors go to
            // ErrorLogger, and the subscription is tied to the activity.
            dv.h_2.just(activity.pendingReceipts.first())
                    .delay(150L, TimeUnit.MILLISECONDS)
                    .subscribeOn(bw.a_2.b)
                    .observeOn(fv.a_2.a())
                    .subscribe(
                            { InvoicePrizeHandler(activity)(it) },
                            { ErrorLogger(it) }
                    )
                    .addToActivityComposite(activity)
        }
    }
}
