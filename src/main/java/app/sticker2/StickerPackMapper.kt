/*
 * Stateless singleton that turns domain sticker packs into ViewStickerPack items, one for one and
 * in the same order.
 */
package app.sticker2

import app.sticker3.StickerPack
import id.co.velrotro.app.widget.model.ViewStickerPack

object StickerPackMapper : (List<StickerPack>) -> List<ViewStickerPack> {
    override fun invoke(p1: List<StickerPack>): List<ViewStickerPack> {
        // Passes each field by position, so changes to the constructor order must be made here
        // too; the source pack is kept in stickerPack, and an empty input gives an empty list.
        return p1.map { pack ->
            ViewStickerPack(
                pack.id,
                pack.name,
                pack.description,
                pack.iconUrl,
                pack.stickerCount,
                pack.size,
                pack.creatorName,
                pack.stickers,
                pack.downloadedAt,
                pack.downloadState,
                pack.userStickerPackId,
                stickerPack = pack
            )
        }
    }
}
