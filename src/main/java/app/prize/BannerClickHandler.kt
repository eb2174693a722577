/*
 * Handles a click on a receipt-list banner ad by logging a click event and then opening that ad
 * from the activity.
 */
package app.prize

import android.view.View
import ads.Ad
import app.action.openAd
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity

class BannerClickHandler(
        val activity: ReceiptListActivity,
        /** The ad whose click should open the destination. */
        val banner: Ad
) : (View) -> Unit {
    override fun invoke(view: View) {
        ReceiptListActivity.DEFAULT_TAB
        // The event is logged before openAd, so it is recorded even if opening the ad leaves the
        // screen.
        activity.analyticsTracker.eventTracker.trackEvent("Sid9Wallet_Main_clickBanner")
        activity.openAd(banner)
    }
}
