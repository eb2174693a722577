/*
 * Carries one voucher order entry from the server and maps it into MyVoucher. Only created_at and
 * expired_dt are converted, both through r_2.n.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import gh.c_2
import app.points.MyVoucher

class ApiMyVoucher(
    @c_2("id")
    val id: Int,
    @c_2("order_no")
    val orderNo: String,
    @c_2("created_at")
    val createdAt: String,
    @c_2("voucher_order_detail_id")
    val voucherOrderDetailId: Int,
    @c_2("voucher_id")
    val voucherId: Int,
    @c_2("voucher_name")
    val voucherName: String,
    @c_2("voucher_image_url")
    val voucherImageUrl: String,
    @c_2("voucher_card_id")
    val voucherCardId: Int,
    @c_2("voucher_card_code")
    val voucherCardCode: String,
    @c_2("expired_dt")
    val expiredDt: String,
){
    /**
     * MyVoucher gets its arguments by position, and the Int and String fields between the two
     * dates share types. Reordering them would therefore still compile while mixing up ids, names
     * and codes. Both dates use r_2.n with null and 3.
     */
    fun toMyVoucher(): MyVoucher =
        MyVoucher(
            id,
            orderNo,
            r_2.n(createdAt, null, 3),
            voucherOrderDetailId,
            voucherId,
            voucherName,
            voucherImageUrl,
            voucherCardId,
            voucherCardCode,
            r_2.n(expiredDt, null, 3),
        )
}
