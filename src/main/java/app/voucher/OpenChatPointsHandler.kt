/*
 * Click action for the shop list's chat points entry: logs the tap, then opens the points screen.
 */
package app.voucher

import id.co.velrotro.app.page.point.PointActivity
import id.co.velrotro.app.page.shop.list.ShopListActivity

class OpenChatPointsHandler(private val activity: ShopListActivity): () -> Unit {
    override fun invoke() {
        activity.analytics2.eventTrackingManager.trackEvent("GiftShop_Main_clickChatPoints")
        // A missing intent or extra gives false.
        val isRefresh = activity.intent?.getBooleanExtra("key_refresh", false) ?: false
        PointActivity.start(activity, isRefresh)
    }
}
