package app.chat2

import app.sticker3.StickerPack
import kotlin.jvm.internal.Lambda

object MapToIntIds : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // One id per pack, in order; duplicates are kept.
        return (p1 as List<StickerPack>).map { it.id }
    }
}
