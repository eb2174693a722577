package mapper

import app.entity.StickerInfoWithIcons

/**
 * Each emission of one stored pack, with its stickers; empty while it is not stored.
 */
object StickerStatusMapper : (Any) -> Any {
    override fun invoke(rows: Any): Any = (rows as List<*>).map { (it as StickerInfoWithIcons).toStickerInfoWithIcons() }
}
