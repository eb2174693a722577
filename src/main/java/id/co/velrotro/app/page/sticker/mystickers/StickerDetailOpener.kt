/*
 * Opens the detail screen for the pack the adapter passes in, using only its id and null for the
 * third argument.
 */
package id.co.velrotro.app.page.sticker.mystickers

import id.co.velrotro.app.widget.model.ViewStickerPack as StickerPack
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity

class StickerDetailOpener(private val activity: MyStickersActivity) : (StickerPack) -> Unit {
    override fun invoke(pack: StickerPack) {
        StickerDetailActivity.start(
            activity,
            packId = pack.id,
            null
        )
    }

}
