package interactor

import app.chat2.StickerDownloadService
import app.sticker3.StickerPack
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

/** Keeps the fetched pack in [packRef] for the later steps of the download, and passes it on. */
class PackHolder(
    private val service: StickerDownloadService,
    private val packRef: Ref.ObjectRef<StickerPack>,
) : Function<StickerPack, StickerPack> {
    override fun apply(pack: StickerPack): StickerPack {
        packRef.element = pack
        return pack
    }
}
