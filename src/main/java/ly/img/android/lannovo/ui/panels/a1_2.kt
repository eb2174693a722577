package ly.img.android.lannovo.ui.panels

import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.panels.item.ListItem
import ly.img.android.lannovo_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel
import ly.img.android.lannovo.ui.adapter.AdapterItem

/**
 * Option click listener shared by two panels.
 *
 * Type 0 belongs to the video composition panel (option 0 toggles playback, 1 undoes, 2 redoes),
 * any other type hands the click to the sprite duration panel.
 */
class a1_2 constructor(
    val panel: AbstractToolPanel,
    val type: Int
) : OptionAdapter.OnItemClickListener<ly.img.android.lannovo.ui.adapter.AdapterItem?> {

  override fun onItemClick(adapterItem: AdapterItem?) {
    when (type) {
      0 -> {
        // The cast throws if type 0 is paired with any other panel.
        val panel = panel as VideoCompositionToolPanel
        val item = adapterItem as? ListItem
        // A non-p_2 item maps to -1 and does nothing.
        when (item?.type ?: -1) {
          0         -> panel.videoState.apply {
            if (isPlaying) {
              pause()
            } else {
              play()
            }
          }
          1       -> panel.undoLocalState()
          2       -> panel.redoLocalState()
          else                                                 -> Unit
        }
      }
      else                                                 -> SpriteDurationToolPanel.j(
          panel as SpriteDurationToolPanel,
          adapterItem
      )
    }
  }
}
