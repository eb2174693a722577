/*
 * Maps each fetched voucher to an Active row with no click action, so taps on those rows do
 * nothing.
 */
package belrevo

import app.points.MyVoucher
import app.voucher.data.VoucherStatus

internal object PrizeMapper : (List<MyVoucher>) -> List<MyPrizeItem> {

    override fun invoke(vouchers: List<MyVoucher>): List<MyPrizeItem> = vouchers.map { voucher ->
        MyPrizeItem(
            item = voucher, status = VoucherStatus.Active, onItemClick = null,
        )
    }

}
