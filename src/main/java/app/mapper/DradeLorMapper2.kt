/*
 * Turns one API DradeLor response into a list of sticker packs through toStickerPacks.
 */
package app.mapper

import app.sticker3.StickerPack
import id.co.velrotro.app.data.remote.response.ApiDradeLor

internal object DradeLorMapper2 : (ApiDradeLor) -> List<StickerPack> {
    override fun invoke(api: ApiDradeLor): List<StickerPack> = api.toStickerPacks()
}
