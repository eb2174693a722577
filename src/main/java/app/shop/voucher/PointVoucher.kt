/*
 * A serializable pair of a point price and a voucher id. Its toString labels the values as
 * ExtraDetail.
 */
package app.shop.voucher

import java.io.Serializable

data class PointVoucher(
    val point: Long,
    val voucherId: Int
) : Serializable {
    override fun toString(): String = "ExtraDetail(point=$point, voucherId=$voucherId)"
}
