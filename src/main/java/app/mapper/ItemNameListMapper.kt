package app.mapper

import app.entity.StickerInfoWithIcons

internal object ItemNameListMapper : (List<StickerInfoWithIcons>) -> List<EntityStickerIcon> {
  public override fun invoke(list: List<StickerInfoWithIcons>): List<EntityStickerIcon> {
    // Converts each sticker entry in order; empty input gives an empty list.
    return list.map(transform = {
        it.toStickerInfoWithIcons()
      })
  }
}
