package app.chat2

import app.sticker3.StickerPack
import app.model.CacheEntry

class StickerPackCombiner : hv.b_2<StickerPack, CacheEntry, StickerPack> {
    /**
     * Always returns the first argument; the CacheEntry never changes the result.
     */
    override fun apply(t1: StickerPack, t2: CacheEntry) = t1
}
