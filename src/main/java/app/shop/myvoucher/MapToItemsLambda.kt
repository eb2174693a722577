/*
 * Wraps each fetched voucher as an Active item with no detail launcher, keeping the list's order
 * and size.
 */
package app.shop.myvoucher

import app.points.MyVoucher
import app.voucher.data.VoucherStatus

object MapToItemsLambda : (List<MyVoucher>) -> List<VoucherItem> {

    override operator fun invoke(vouchers: List<MyVoucher>): List<VoucherItem> =
        vouchers.map { VoucherItem(it, VoucherStatus.Active, null) }
}
