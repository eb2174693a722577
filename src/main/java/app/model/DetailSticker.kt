/*
 * Immutable sticker record pairing a numeric id with its image URI and keyword.
 */
package app.model

data class DetailSticker(
    val stickerId: Long,
    val imageUri: String,
    val keyword: String
)
