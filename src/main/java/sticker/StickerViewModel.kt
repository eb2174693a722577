/*
 * Holds the sticker list and loading flag that StickersLoadedHandler writes.
 */
package sticker

import androidx.lifecycle.b0_2
import app.base.BaseViewModel
import app.chat2.StickerDownloadService
import id.co.velrotro.app.widget.model.ViewStickerPack as StickerPack

class StickerViewModel(val stickerUseCase: StickerDownloadService) : BaseViewModel() {

    val mutableStickers = b0_2<List<StickerPack>>()
    /**
     * stickers and loading are the same instances as their mutable fields, so a write through one
     * is seen through the other.
     */
    val stickers: b0_2<List<StickerPack>> = mutableStickers
    val mutableLoading = b0_2<Boolean>()
    val loading: b0_2<Boolean> = mutableLoading

}
