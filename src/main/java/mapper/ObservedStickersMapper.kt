package mapper

import app.entity.StickerInfoWithIcons

/**
 * Each emission of the downloaded packs, with their stickers.
 */
object ObservedStickersMapper : (Any) -> Any {
    override fun invoke(rows: Any): Any = (rows as List<*>).map { (it as StickerInfoWithIcons).toStickerInfoWithIcons() }
}
