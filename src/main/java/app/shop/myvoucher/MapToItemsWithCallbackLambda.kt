/*
 * Wraps each fetched voucher as an Inactive item that carries the given detail launcher, keeping
 * the list's order and size.
 */
package app.shop.myvoucher

import app.points.MyVoucher
import app.voucher.data.VoucherStatus

class MapToItemsWithCallbackLambda(val callback: VoucherDetailLauncher) : (List<MyVoucher>) -> List<VoucherItem> {

    override operator fun invoke(vouchers: List<MyVoucher>): List<VoucherItem> {
        return vouchers.map { VoucherItem(it, VoucherStatus.Inactive, callback) }
    }
}
