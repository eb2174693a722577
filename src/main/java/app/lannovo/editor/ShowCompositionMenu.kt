/*
 * With true, opens the composition tool in the activity's menu state by its tool id; with false
 * nothing happens.
 */
package app.lannovo.editor

import ly.img.android.lannovo.ui.activity.EditorActivity

class ShowCompositionMenu(val activity: EditorActivity) : (Boolean) -> Unit {
  override fun invoke(isGranted: Boolean) {
    if (isGranted) {
      activity.menuState.openTool("imgly_tool_composition")
    }
  }
}
