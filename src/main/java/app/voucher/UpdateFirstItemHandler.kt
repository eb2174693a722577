package app.voucher

import id.co.velrotro.app.page.shop.list.ShopListActivity
import app.voucher.VoucherListItem
import app.points.Point2

/**
 * Update first item in shop list with new point value
 */
class UpdateFirstItemHandler(
    private val activity: ShopListActivity
) : (Point2) -> Unit {
    override fun invoke(point: Point2) {
        val shopList = activity.adapter.currentList
        (shopList?.getOrNull(0) as? VoucherListItem.VoHeader)?.point = point
        activity.adapter.notifyItemChanged(0)
    }
}
