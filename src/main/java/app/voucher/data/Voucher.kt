/*
 * Basic fields of one voucher: id, name, image, point cost and creation time.
 */
package app.voucher.data

import app.voucher.model.DisplayModel
import java.util.Date

data class Voucher(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val point: Long,
    val createdAt: Date,
) : DisplayModel
