/*
 * Describes one sticker by id, URL, width, height, sort position and type.
 */
package app.sticker3

data class Sticker(
    val id: Int,
    val url: String,
    val width: Int,
    val height: Int,
    val sort: Int,
    val type: StickerType
)
