package interactor

import app.sticker3.Sticker
import app.sticker3.StickerPack
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

/** The stickers of the pack kept in [packRef], to download one by one once the pack is listed. */
class StickerListFunction(
    private val packRef: Ref.ObjectRef<StickerPack>,
) : Function<Any, Iterable<Sticker>> {
    override fun apply(listed: Any): Iterable<Sticker> = packRef.element.stickers
}
