/*
 * Maps a sticker pack JSON object onto StickerPack. Unlike the sticker_packs wrapper, this
 * response carries its own tab_icon_url. created_at arrives as a string rather than a Date.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import app.model.Rating
import app.sticker3.StickerPack
import json.JsonKey

class ApiStickerPack(
    @JsonKey("id")
    val id: Int,
    @JsonKey("name")
    val name: String,
    @JsonKey("description")
    val description: String,
    @JsonKey("icon_url")
    val iconUrl: String,
    @JsonKey("tab_icon_url")
    val tabIconUrl: String,
    @JsonKey("sticker_count")
    val stickerCount: Int,
    @JsonKey("size")
    val size: String,
    @JsonKey("creator_name")
    val creatorName: String,
    @JsonKey("is_default")
    val isDefault: Boolean,
    @JsonKey("created_at")
    val createdAt: String,
    @JsonKey("stickers")
    val stickers: List<ApiSticker>,
    @JsonKey("sticker_type")
    val stickerType: Int,
) {

    /**
     * createdAt is passed through r_2.n with null and 3 before it is stored. Stickers are
     * converted with the pack's sticker_type and keep their server order, since nothing sorts
     * them. The last positional arguments are null, Rating.Neutral and null.
     */
    fun toStickerPack(): StickerPack = StickerPack(
        id = id,
        name = name,
        description = description,
        iconUrl = iconUrl,
        tabIconUrl = tabIconUrl,
        stickerCount = stickerCount,
        size = size,
        creatorName = creatorName,
        isDefault = isDefault,
        createdAt = r_2.n(createdAt, null, 3),
        stickers = stickers.map { it.toSticker(stickerType) },
        null,
        Rating.Neutral,
        null,
    )
}
