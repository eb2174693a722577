package belrevo

import app.points.MyVoucher
import app.voucher.data.VoucherStatus

/** What a tap on a prize row does with its voucher. */
typealias VoucherClickAction = (MyVoucher) -> Unit

/**
 * A row of the prizes list: the voucher, whether it is still valid, and the tap action (none for
 * valid prizes).
 */
data class MyPrizeItem(val item: MyVoucher, val status: VoucherStatus, val onItemClick: VoucherClickAction?)
