/*
 * Function object that publishes each pack list it receives by setting stickerPacks, which
 * LiveData requires on the main thread.
 */
package app.sticker2

import id.co.velrotro.app.widget.model.ViewStickerPack

class PackListObserver(
    val viewModel: StickerPacksViewModel
) : (List<ViewStickerPack>) -> Unit {
    override fun invoke(p1: List<ViewStickerPack>) {
        viewModel.stickerPacks.value = p1
    }
}
