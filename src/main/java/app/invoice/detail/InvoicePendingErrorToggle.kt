/*
 * Shows the unable-to-load text and retry prompt when the flag is true and hides both when it is
 * false, keeping their visibility matched.
 */
package app.invoice.detail

import app.action.setHiddenOrInvisible
import app.action.show
import id.co.velrotro.app.page.receipt.detail.InvoicePendingDetailActivity

class InvoicePendingErrorToggle(private val activity: InvoicePendingDetailActivity) : Function1<Boolean, Unit> {
    override fun invoke(error: Boolean) {
        if (error) {
            activity.binding.textUnableLoad.show()
            activity.binding.textRetry.show()
        } else {
            activity.binding.textUnableLoad.setHiddenOrInvisible(false)
            activity.binding.textRetry.setHiddenOrInvisible(false)
        }
    }
}
