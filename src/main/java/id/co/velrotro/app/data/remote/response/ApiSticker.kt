/*
 * Maps one sticker JSON object to a Sticker. The sticker type comes from a code the caller passes
 * in, not from the sticker's own fields.
 */
package id.co.velrotro.app.data.remote.response

import app.sticker3.Sticker
import app.sticker3.StickerType
import json.JsonKey

class ApiSticker(
    @JsonKey("id")
    val id: Int,
    @JsonKey("url")
    val url: String,
    @JsonKey("width")
    val width: Int,
    @JsonKey("height")
    val height: Int,
    @JsonKey("sort")
    val sort: Int,
) {

    /**
     * Code 1 gives Standard and 2 gives Premium. Any other code, such as 0 or 3, falls to Trial.
     */
    fun toSticker(type: Int): Sticker = Sticker(
        id = id,
        url = url,
        width = width,
        height = height,
        sort = sort,
        type = when (type) {
            1 -> StickerType.Standard
            2 -> StickerType.Premium
            else -> StickerType.Trial
        }
    )
}
