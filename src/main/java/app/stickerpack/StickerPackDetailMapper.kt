/*
 * Turns a list of StickerPack into ViewStickerPack items, one per pack and in the same order. Each
 * field is copied by name, and the source pack is kept in stickerPack. An empty list gives an
 * empty list.
 */
package app.stickerpack

import app.sticker3.StickerPack

object StickerPackDetailMapper: (List<StickerPack>) -> List<id.co.velrotro.app.widget.model.ViewStickerPack> {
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
