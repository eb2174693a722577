/*
 * Handles a buy outcome on the redeem screen. Success logs an event, reveals the content and hides
 * progress. Failure logs an error event, starts the shop list and shows a failure toast.
 */
package galmerel

import app.action.setHiddenOrInvisible
import app.action.show
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shop.list.ShopListActivity
import id.co.velrotro.app.page.shop.redeem.GalmeRelActivity

/** Observes buy result: shows content or returns to shop list. */
class GalmeRelBuyObserver(
    private val activity: GalmeRelActivity,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            activity.analytics.eventTrackingManager.trackEvent("GiftShop_Detail_BuySuccess")
            activity.binding.layoutContent.show()
            // Progress is hidden only on success; on failure this screen's layout is left as it is
            // while the shop list is started.
            activity.binding.layoutProgress.setHiddenOrInvisible(true)
        } else {
            activity.analytics.eventTrackingManager.trackEvent("GiftShop_Detail_BuyError")
            ShopListActivity.Starter.start(activity, false)
            activity.showToast(activity.getString(R.string.Toast_GiftShop_BuyFail))
        }
    }
}
