package ly.img.android.lannovo.ui.model.state

import ly.img.android.lannovo.backend.model.state.manager.ImglyState

/**
 * The editor UI's own state: the id of the tool that is open on top of the menu ([C]), which the
 * state events take from [UiStateMenu]'s tool stack whenever it changes.
 */
class UiState : ImglyState() {

  /** The id of the current tool of the menu; null until the tool stack was first read. */
  @JvmField
  var C: String? = null
}
