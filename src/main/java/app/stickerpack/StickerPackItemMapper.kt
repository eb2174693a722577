package app.stickerpack

import app.sticker3.StickerPack

/**
 * Copies each pack's fields unchanged and stores the source as stickerPacks. Order and size are
 * preserved, and an empty list stays empty.
 */
object StickerPackItemMapper: (List<StickerPack>) -> List<app.stickerpack.model.StickerPack> {
  override fun invoke(it: List<StickerPack>): List<app.stickerpack.model.StickerPack> =
    it.map { stick ->
      app.stickerpack.model.StickerPack(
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
        stickerPacks = stick
      )
    }
}
