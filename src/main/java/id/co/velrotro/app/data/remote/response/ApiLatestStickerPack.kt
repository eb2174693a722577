/*
 * Carries a sticker pack's id and created_at string as read, with no conversion.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class ApiLatestStickerPack(
    @JsonKey("id") val id: Int,
    @JsonKey("created_at") val createdAt: String
)
