package mapper

import app.entity.StickerInfoWithIcons

/**
 * The pack read by id with its stickers; empty when it is not stored.
 */
object LoadedStickersMapper : (Any) -> Any {
    override fun invoke(rows: Any): Any = (rows as List<*>).map { (it as StickerInfoWithIcons).toStickerInfoWithIcons() }
}
