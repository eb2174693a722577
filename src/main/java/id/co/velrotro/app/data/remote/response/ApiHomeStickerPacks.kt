/*
 * Holds the four sticker pack lists of the home response and converts them to HomeStickerPacks by
 * mapping each ApiStickerPack through toStickerPack.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey
import app.sticker3.HomeStickerPacks

class ApiHomeStickerPacks(
    @JsonKey("trending") val trending: List<ApiStickerPack>,
    @JsonKey("recommend") val recommend: List<ApiStickerPack>,
    @JsonKey("rank") val rank: List<ApiStickerPack>,
    @JsonKey("portfolio") val portfolio: List<ApiStickerPack>
) {

    fun toHomeStickerPacks(): HomeStickerPacks {
        // Arguments are positional in the order trending, rank, recommend, portfolio, so
        // HomeStickerPacks' parameter order decides where each list lands.
        return HomeStickerPacks(
            trending.map { it.toStickerPack() },
            rank.map { it.toStickerPack() },
            recommend.map { it.toStickerPack() },
            portfolio.map { it.toStickerPack() }
        )
    }

}
