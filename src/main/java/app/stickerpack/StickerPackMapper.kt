package app.stickerpack

import app.sticker3.StickerPack

/**
 * Copies every field one to one and keeps the source pack as stickerPacks. List order and size are
 * kept, so empty maps to empty.
 */
object StickerPackMapper: (List<StickerPack>) -> List<app.stickerpack.model.StickerPack> {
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
