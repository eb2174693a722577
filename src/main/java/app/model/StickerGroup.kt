/*
 * Sticker group with its id, title, expiry Date and list of image URIs.
 */
package app.model

import java.util.Date

data class StickerGroup(
    val groupId: String,
    val title: String,
    val expireDate: Date,
    val stickerUrls: List<StickerImage>
)
