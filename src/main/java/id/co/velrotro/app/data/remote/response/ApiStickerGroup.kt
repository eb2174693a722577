/*
 * Holds a sticker group's id, title, expiry date and its listSticker entries. It has no conversion
 * method.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey
import java.util.Date

class ApiStickerGroup(
    @JsonKey("groupID")
    val groupId: String,
    @JsonKey("title")
    val title: String,
    @JsonKey("expireDate")
    val expireDate: Date,
    @JsonKey("listSticker")
    val stickerUrls: List<ApiDetailSticker>
)
