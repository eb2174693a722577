package app.lannovo.editor

import ly.img.android.lannovo.ui.activity.EditorActivity

/**
 * Permission result callback. It opens the composition tool only on a granted result.
 */
class ShowCompositionMenu(val activity: EditorActivity) : (Boolean) -> Unit {
  override fun invoke(isGranted: Boolean) {
    if (isGranted) {
      activity.I.H("imgly_tool_composition")
    }
  }
}
