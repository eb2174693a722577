/*
 * Builds one ViewStickerPack per StickerPack, preserving order, and an empty input gives an empty
 * list. Every field is copied by name, and stickerPack keeps the source object. The result equals
 * the other three mappers' output for the same list.
 */
package app.stickerpack

import app.sticker3.StickerPack

object StickerPackSummaryMapper: (List<StickerPack>) -> List<id.co.velrotro.app.widget.model.ViewStickerPack> {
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
