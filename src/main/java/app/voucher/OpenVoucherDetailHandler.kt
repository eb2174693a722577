/*
 * Item click action for the shop list: logs the tap, then opens the detail screen for the tapped
 * voucher.
 */
package app.voucher

import app.shop.voucher.PointVoucher
import app.voucher.data.Voucher
import navigation.ActivityLauncher
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import id.co.velrotro.app.page.shop.list.ShopListActivity

class OpenVoucherDetailHandler(private val activity: ShopListActivity): (Voucher) -> Unit {
    override fun invoke(voucher: Voucher) {
        activity.analytics2.eventTrackingManager.trackEvent("GiftShop_Main_clickGiftListItem")
        // Passes the current point total with the voucher id; pointLiveData must already hold a
        // value, or the !! throws.
        ActivityLauncher.launch(
            originActivity = activity,
            destActivityClass = ShopDetailActivity::class.java,
            "key_extra" to PointVoucher(activity.getMainViewModel().pointLiveData.value!!.total, voucher.id)
        )
    }
}
