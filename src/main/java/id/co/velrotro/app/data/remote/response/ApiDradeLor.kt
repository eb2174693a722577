/*
 * Reads a JSON object holding a sticker_packs array into nested pack and sticker objects, then
 * turns them into StickerPack models. toStickerPacks converts each ApiStickerPack with
 * toStickerPack. toStickerPack converts every ApiSticker using the pack's sticker_type code and
 * puts the stickers in order. No tab icon URL is read from this response, so each pack gets an
 * empty tabIconUrl.
 */
package id.co.velrotro.app.data.remote.response

import app.model.Rating
import app.sticker3.Sticker
import app.sticker3.StickerPack
import app.sticker3.StickerType
import json.JsonKey
import java.util.Date

class ApiDradeLor(
    @JsonKey("sticker_packs")
    val stickerPacks: List<ApiStickerPack>,
) {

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
         * The type code comes from the owning pack, not from the sticker, so every sticker in a
         * pack gets the same StickerType.
         */
        fun toSticker(type: Int): Sticker = Sticker(
            id = id,
            url = url,
            width = width,
            height = height,
            sort = sort,
            type = when (type) {
                1 -> StickerType.Standard
                // Any code other than 1 or 2, such as 0 or 3, falls through to Trial.
                2 -> StickerType.Premium
                else -> StickerType.Trial
            }
        )
    }

    class ApiStickerPack(
        @JsonKey("id")
        val stickerPackId: Int,
        @JsonKey("name")
        val name: String,
        @JsonKey("description")
        val description: String,
        @JsonKey("icon_url")
        val iconUrl: String,
        @JsonKey("sticker_count")
        val stickerCount: Int,
        @JsonKey("size")
        val size: String,
        @JsonKey("creator_name")
        val creatorName: String,
        @JsonKey("is_default")
        val isDefault: Boolean,
        @JsonKey("stickers")
        val stickers: List<ApiSticker>,
        @JsonKey("user_sticker_pack_id")
        val userStickerPackId: Int?,
        @JsonKey("sticker_type")
        val type: Int,
        @JsonKey("created_at")
        val createdAt: Date,
    ) {

        /**
         * Stickers are converted first and then sorted ascending by sort, so sort values 3, 1, 2
         * come out as 1, 2, 3. sortedBy is stable, so equal sort values keep their server order.
         * userStickerPackId stays null when the response has no value for it.
         */
        fun toStickerPack(): StickerPack = StickerPack(
            id = stickerPackId,
            name = name,
            description = description,
            iconUrl = iconUrl,
            tabIconUrl = "",
            stickerCount = stickerCount,
            size = size,
            creatorName = creatorName,
            isDefault = isDefault,
            createdAt = createdAt,
            stickers = stickers.map { it.toSticker(type) }.sortedBy { it.sort },
            null,
            Rating.Neutral,
            userStickerPackId = userStickerPackId,
        )
    }

    fun toStickerPacks(): List<StickerPack> = stickerPacks.map { it.toStickerPack() }
}
