/*
 * Reflects the pack on the screen: a loaded pack hides the loading view and submits its stickers,
 * while a null pack shows the loading view.
 */
package sticker.detail

import app.action.setVisibleOrGone
import app.action.show
import app.sticker3.StickerPack
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity

/**
 * Binds received sticker pack information to UI and preview items.
 */
class StickerPreviewUpdater(
    private val activity: StickerDetailActivity,
    private val previewAdapter: StickerPreviewAdapter
) : (StickerPack?) -> Unit {

    override fun invoke(pack: StickerPack?) {
        if (pack != null) {
            activity.binding.loadingView.setVisibleOrGone(false)
            previewAdapter.submitList(pack.stickers)
        } else {
            activity.binding.loadingView.show()
            // Clears the grid so no earlier pack's stickers stay shown.
            previewAdapter.submitList(emptyList())
        }
    }
}
