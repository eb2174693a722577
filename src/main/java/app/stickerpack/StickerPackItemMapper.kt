/*
 * Maps each StickerPack to one ViewStickerPack, keeping list order and size. Fields are copied by
 * name, and the original pack is kept in stickerPack. Its body matches StickerPackDetailMapper, so
 * equal input gives equal output.
 */
package app.stickerpack

import app.sticker3.StickerPack

object StickerPackItemMapper: (List<StickerPack>) -> List<id.co.velrotro.app.widget.model.ViewStickerPack> {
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
