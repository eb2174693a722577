/*
 * Shows the toolbar's notification badge when given true and hides it when given false.
 */
package app.prize

import androidx.appcompat.widget.AppCompatImageView
import app.action.setVisibleOrInvisible
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import id.co.velrotro.app.R

class NotificationBadgeHandler(
        /** The activity whose toolbar menu must show or hide the badge. */
        val activity: ReceiptListActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        ReceiptListActivity.DEFAULT_TAB
        // If the menu item, its action view or the badge view is missing, the chain stops and
        // nothing changes.
        activity.binding.toolbar.menu.findItem(R.id.notification)?.actionView
                ?.findViewById<AppCompatImageView>(R.id.imageBadge)
                ?.setVisibleOrInvisible(it)
    }
}
