package sticker

import stickerpack.StickerPack

class StickersLoadedHandler(private val viewModel: StickerViewModel) : (List<StickerPack>) -> Unit {
    override operator fun invoke(stickers: List<StickerPack>) {
        // Stickers are posted before loading is set to false.
        viewModel.mutableStickers.k(stickers)
        viewModel.mutableLoading.k(false)
    }
}
