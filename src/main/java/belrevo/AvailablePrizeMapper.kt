/*
 * Maps each voucher, in order, to an Inactive row that carries the injected click action.
 */
package belrevo

import app.points.MyVoucher
import app.voucher.data.VoucherStatus

internal class AvailablePrizeMapper(
    private val onItemClick: VoucherClickAction,
) : (List<MyVoucher>) -> List<MyPrizeItem> {

    override fun invoke(vouchers: List<MyVoucher>): List<MyPrizeItem> = vouchers.map { voucher ->
        MyPrizeItem(
            item = voucher, status = VoucherStatus.Inactive, onItemClick = onItemClick,
        )
    }

}
