/*
 * Handles a tap on the toolbar notification icon. It logs a click event, then starts the
 * announcement notification list using the toolbar's context, false and ListState.Loading.
 */
package app.prize

import android.view.View
import androidx.appcompat.widget.Toolbar
import id.co.velrotro.app.page.announce.list.AnnounceNotificationListActivity
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import announce.list.ListState

class NotificationClickHandler(
        val activity: ReceiptListActivity,
        val toolbar: Toolbar
) : (View) -> Unit {
    override fun invoke(v: View) {
        ReceiptListActivity.DEFAULT_TAB
        activity.analyticsTracker.eventTracker.trackEvent("Sid9Wallet_Main_clickNotification")
        AnnounceNotificationListActivity.Launcher
        // The toolbar's context is used instead of the passed view's context.
        AnnounceNotificationListActivity.Launcher.start(toolbar.context, false, ListState.Loading)
    }
}
