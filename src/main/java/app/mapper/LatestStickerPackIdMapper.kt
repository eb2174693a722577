package app.mapper

import id.co.velrotro.app.data.remote.response.ApiLatestStickerPack

/**
 * The id of the newest sticker pack.
 */
object LatestStickerPackIdMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as ApiLatestStickerPack).id
}
