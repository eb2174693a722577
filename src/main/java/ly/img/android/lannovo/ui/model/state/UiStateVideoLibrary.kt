package ly.img.android.lannovo.ui.model.state

import ly.img.android.lannovo.backend.model.state.manager.ImglyState

/** The video library tool's state: the category that was last selected. */
class UiStateVideoLibrary : ImglyState() {

  /** The index of the selected clip category in the library's list; -1 while none was selected. */
  @JvmField
  var C: Int = -1

  /** Sends [event] ([dispatchEvent]). */
  fun a(event: String, async: Boolean) = dispatchEvent(event, async)
}
