/*
 * Sticker message payload: pack and sticker IDs, an image URL, width and height, and a sticker
 * type code.
 */
package app.chat.message

import json.JsonKey

data class Sticker(
    @JsonKey("sticker_pack_id")
    val packId: Int,
    @JsonKey("sticker_id")
    val id: Int,
    @JsonKey("url")
    val url: String,
    @JsonKey("width")
    val width: Int,
    @JsonKey("height")
    val height: Int,
    @JsonKey("sticker_type")
    val stickerType: Int) : ChatMessage()
