package app.sticker3

/**
 * @see StickerPack
 */
data class HomeStickerPacks(
    val trending: List<StickerPack>,
    val rank: List<StickerPack>,
    val recommend: List<StickerPack>,
    val portfolio: List<StickerPack>,
)
