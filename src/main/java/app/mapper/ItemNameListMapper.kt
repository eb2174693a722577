/*
 * Converts each sticker info entity with its icons into a StickerPack, one per entry, in order.
 */
package app.mapper

import app.sticker3.StickerPack
import app.entity.StickerInfoWithIcons

internal object ItemNameListMapper : (List<StickerInfoWithIcons>) -> List<StickerPack> {
  public override fun invoke(list: List<StickerInfoWithIcons>): List<StickerPack> {
    return list.map(transform = {
        it.toStickerInfoWithIcons()
      })
  }
}
