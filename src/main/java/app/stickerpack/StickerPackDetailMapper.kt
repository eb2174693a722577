package app.stickerpack

import app.sticker3.StickerPack

/**
 * Field-for-field copy into the model type, keeping the source as stickerPacks. Order and length
 * are unchanged, and empty input gives an empty list.
 */
object StickerPackDetailMapper: (List<StickerPack>) -> List<app.stickerpack.model.StickerPack> {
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
