/*
 * Maps one voucher entry, read by the annotated JSON keys, into the app's Voucher model. Every
 * field copies across unchanged except createdAt, which is first passed through r_2.n.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import json.JsonKey
import app.voucher.data.Voucher

class ApiVoucher(
    @field:JsonKey("id")
    val id: Int,
    @field:JsonKey("name")
    val name: String,
    @field:JsonKey("image_url")
    val imageUrl: String,
    @field:JsonKey("point")
    val point: Long,
    @field:JsonKey("created_at")
    val createdAt: String
) {
    fun toVoucher(): Voucher {
        return Voucher(
            id = id,
            name = name,
            imageUrl = imageUrl,
            point = point,
            createdAt = r_2.n(createdAt, null, 3)
        )
    }
}
