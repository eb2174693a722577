/*
 * Holds one voucher's full detail as read from JSON and maps it to the VoucherDetail model. Unlike
 * ApiVoucher, point is an Int here, so VoucherDetail receives an Int rather than a Long.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import json.JsonKey
import app.voucher.data.VoucherDetail

class ApiVoucherDetail(
    @field:JsonKey("id")
    val id: Int,
    @field:JsonKey("voucher_type")
    val voucherType: Int,
    @field:JsonKey("name")
    val name: String,
    @field:JsonKey("image_url")
    val imageUrl: String,
    @field:JsonKey("exchange_type")
    val exchangeType: Int,
    @field:JsonKey("note")
    val note: String,
    @field:JsonKey("term_condition")
    val termCondition: String,
    @field:JsonKey("remark")
    val remark: String,
    @field:JsonKey("expired_dt")
    val expiredDt: String,
    @field:JsonKey("point")
    val point: Int,
    @field:JsonKey("created_at")
    val createdAt: String
) {
    /**
     * Copies every field by name. Only expiredDt and createdAt are transformed, each passed
     * through r_2.n with the same null and 3 arguments that ApiVoucher uses. voucherType and
     * exchangeType pass on as raw Ints with no check.
     */
    fun toVoucherDetail(): VoucherDetail {
        return VoucherDetail(
            id = id,
            voucherType = voucherType,
            name = name,
            imageUrl = imageUrl,
            exchangeType = exchangeType,
            note = note,
            termCondition = termCondition,
            remark = remark,
            expiredDt = r_2.n(expiredDt, null, 3),
            point = point,
            createdAt = r_2.n(createdAt, null, 3)
        )
    }
}
