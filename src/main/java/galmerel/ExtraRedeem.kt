/*
 * Serializable bundle of a voucher detail with its point balance, amount and total points spent.
 */
package galmerel

import java.io.Serializable
import app.voucher.data.VoucherDetail

data class ExtraRedeem(val detail: VoucherDetail, val availablePoint: Long, val amount: Long, val totalSpentPoint: Long) :
    Serializable
