package mapper

import app.entity.StickerInfoWithIcons

/**
 * The downloaded packs, with their stickers, most recently downloaded first.
 */
object AllStickerPacksMapper : (Any) -> Any {
    override fun invoke(rows: Any): Any = (rows as List<*>).map { (it as StickerInfoWithIcons).toStickerInfoWithIcons() }
}
