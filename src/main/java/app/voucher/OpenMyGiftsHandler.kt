/*
 * Click action for the shop list's my gifts entry: logs the tap before opening MyVoucherActivity.
 */
package app.voucher

import android.content.Intent
import id.co.velrotro.app.page.shop.list.ShopListActivity
import id.co.velrotro.app.page.shop.mine.MyVoucherActivity

class OpenMyGiftsHandler(private val activity: ShopListActivity): () -> Unit {
    override fun invoke() {
        activity.analytics2.eventTrackingManager.trackEvent("GiftShop_Main_clickMyGifts")
        // No extras go to the new screen.
        activity.startActivity(Intent(activity, MyVoucherActivity::class.java))
    }
}
