/*
 * Converts an API sticker pack into its model through toStickerPack.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.ApiStickerPack

internal object StickerPackMapper : (ApiStickerPack) -> Any {
    override fun invoke(apiPack: ApiStickerPack): Any {
        return apiPack.toStickerPack()
    }
}
