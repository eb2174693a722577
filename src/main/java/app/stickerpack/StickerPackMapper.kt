/*
 * Converts each StickerPack into a ViewStickerPack in input order, so three packs give three
 * items. Fields are copied one to one, and the source pack is held in stickerPack. The output is
 * the same as StickerPackItemMapper's.
 */
package app.stickerpack

import app.sticker3.StickerPack

object StickerPackMapper: (List<StickerPack>) -> List<id.co.velrotro.app.widget.model.ViewStickerPack> {
  override fun invoke(it: List<StickerPack>): List<id.co.velrotro.app.widget.model.ViewStickerPack> =
    it.map { stick ->
      id.co.velrotro.app.widget.model.ViewStickerPack(
        id = stick.id,
        name = stick.name,
        description = stick.description,
        iconUrl = stick.iconUrl,
        stickerCount = stick.stickerCount,
        size = stick.size,
        creatorName = stick.creatorName,
        stickers = stick.stickers,
        downloadedAt = stick.downloadedAt,
        downloadState = stick.downloadState,
        userStickerPackId = stick.userStickerPackId,
        stickerPack = stick
      )
    }
}
