/*
 * Casts an untyped response to ApiHomeStickerPacks and converts it; any other type throws
 * ClassCastException.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.ApiHomeStickerPacks

/**
 * The sticker store's home lists.
 */
object HomeStickerPacksMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as ApiHomeStickerPacks).toHomeStickerPacks()
}
