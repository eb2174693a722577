/*
 * Converts domain sticker packs into ViewStickerPack items, one per input in the same order. Each
 * field is copied across, and the source pack is kept as the stickerPack argument.
 */
package sticker

import app.sticker3.StickerPack

object StickerMapper : (List<StickerPack>) -> List<id.co.velrotro.app.widget.model.ViewStickerPack> {

    override operator fun invoke(stickerList: List<StickerPack>): List<id.co.velrotro.app.widget.model.ViewStickerPack> {
        // All but the last argument are positional, so they must stay in the constructor's
        // parameter order, and an empty list maps to an empty list.
        return stickerList.map { stickerPack ->
            id.co.velrotro.app.widget.model.ViewStickerPack(stickerPack.id,
                    stickerPack.name,
                    stickerPack.description,
                    stickerPack.iconUrl,
                    stickerPack.stickerCount,
                    stickerPack.size,
                    stickerPack.creatorName,
                    stickerPack.stickers,
                    stickerPack.downloadedAt,
                    stickerPack.downloadState,
                    stickerPack.userStickerPackId,
                    stickerPack = stickerPack)

        }
    }

}
