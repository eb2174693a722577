/*
 * Holds a push payload naming one sticker pack; its JSON key is sticker_pack_id.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class CloudRevokedSticker(
    @JsonKey("push_type")
    val pushType: String,

    @JsonKey("sticker_pack_id")
    val stickerPackageId: Int
)
