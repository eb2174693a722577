/*
 * Returns the sticker pack unchanged, ignoring the cache entry it is paired with.
 */
package app.chat2

import app.sticker3.StickerPack
import app.model.CacheEntry
import io.reactivex.functions.BiFunction

class StickerPackCombiner : BiFunction<StickerPack, CacheEntry, StickerPack> {
    override fun apply(t1: StickerPack, t2: CacheEntry) = t1
}
