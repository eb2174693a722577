/*
 * View model that holds the sticker download service and the current pack list.
 */
package app.sticker2

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.StickerDownloadService
import id.co.velrotro.app.widget.model.ViewStickerPack

class StickerPacksViewModel(
    val stickerUseCase: StickerDownloadService
) : BaseViewModel() {

    /**
     * Set by PackListObserver; its value is null until the first list arrives.
     */
    val stickerPacks = MutableLiveData<List<ViewStickerPack>>()

}
