package app.stickerpack

import app.base.BaseViewModel
import app.chat2.StickerDownloadService

class StickerPackViewModel(val stickerUseCase: StickerDownloadService) :
  BaseViewModel() {

  /**
   * All five start null, and the forwarders deliver nothing until these are assigned.
   */
  var listener: StickerPackCallbacks? = null
  var loadedCallback: ((List<app.stickerpack.model.StickerPack>) -> Unit)? = null
  var updatedCallback: ((List<app.stickerpack.model.StickerPack>) -> Unit)? = null
  var removedCallback: ((List<app.stickerpack.model.StickerPack>) -> Unit)? = null
  var selectedCallback: ((List<app.stickerpack.model.StickerPack>) -> Unit)? = null

}
