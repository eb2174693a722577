/*
 * Wraps one sticker image URI string, as used in StickerGroup's list.
 */
package app.model

data class StickerImage(
    val imageUri: String
)
