/*
 * Holds the sticker download service and the receivers that the dispatcher and forwarders call.
 * listener gets the four raw sections, and each nullable callback gets one mapped list.
 */
package app.stickerpack

import app.base.BaseViewModel
import app.chat2.StickerDownloadService

class StickerPackViewModel(val stickerUseCase: StickerDownloadService) :
  BaseViewModel() {

  var listener: StickerPackCallbacks? = null
  /**
   * Each callback stays null until the owning screen sets it, and until then its forwarder drops
   * the list.
   */
  var loadedCallback: ((List<id.co.velrotro.app.widget.model.ViewStickerPack>) -> Unit)? = null
  var updatedCallback: ((List<id.co.velrotro.app.widget.model.ViewStickerPack>) -> Unit)? = null
  var removedCallback: ((List<id.co.velrotro.app.widget.model.ViewStickerPack>) -> Unit)? = null
  var selectedCallback: ((List<id.co.velrotro.app.widget.model.ViewStickerPack>) -> Unit)? = null

}
