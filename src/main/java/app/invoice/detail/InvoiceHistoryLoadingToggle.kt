/*
 * Shows the progress indicator and loading text together while the flag is true, and hides both
 * when it turns false, so the two never disagree.
 */
package app.invoice.detail

import app.action.setHiddenOrInvisible
import app.action.show
import id.co.velrotro.app.page.receipt.detail.InvoiceHistoryDetailActivity

class InvoiceHistoryLoadingToggle(private val activity: InvoiceHistoryDetailActivity) : Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        if (loading) {
            activity.binding.progress.show()
            activity.binding.textLoading.show()
        } else {
            activity.binding.progress.setHiddenOrInvisible(false)
            activity.binding.textLoading.setHiddenOrInvisible(false)
        }
    }
}
