/*
 * Stores a loaded sticker list in the view model, then sets the loading flag to false.
 */
package sticker

import id.co.velrotro.app.widget.model.ViewStickerPack as StickerPack

class StickersLoadedHandler(private val viewModel: StickerViewModel) : (List<StickerPack>) -> Unit {
    override operator fun invoke(stickers: List<StickerPack>) {
        viewModel.mutableStickers.postValue(stickers)
        viewModel.mutableLoading.postValue(false)
    }
}
