/*
 * Groups detail stickers under an id and a title, with an expiry date.
 */
package app.model

import java.util.Date

data class DetailStickerGroup(
    val groupId: Long,
    val title: String,
    val expireDate: Date,
    val stickerUrls: List<DetailSticker>
)
