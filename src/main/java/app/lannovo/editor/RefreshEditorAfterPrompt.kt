/*
 * With a true argument calls the activity's S(); with false nothing happens.
 */
package app.lannovo.editor

import ly.img.android.lannovo.ui.activity.EditorActivity

class RefreshEditorAfterPrompt(val activity: EditorActivity) : (Boolean) -> Unit {
  override fun invoke(isGranted: Boolean) {
    if (isGranted) {
      val i = EditorActivity.O
      activity.S()
    }
  }
}
