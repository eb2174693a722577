/*
 * Immutable record of an owned voucher, with order, voucher and card identifiers plus creation and
 * expiry dates; it is Serializable, and its Date fields are too.
 */
package app.points

import java.io.Serializable
import java.util.Date

data class MyVoucher(
    val id: Int,
    val orderNo: String,
    val createdAt: Date,
    val voucherOrderDetailId: Int,
    val voucherId: Int,
    val voucherName: String,
    val voucherImageUrl: String,
    val voucherCardId: Int,
    val voucherCardCode: String,
    val expiredDt: Date
):Serializable
