/*
 * With a true argument calls the activity's S(); with false it does nothing.
 */
package app.lannovo.editor

import ly.img.android.lannovo.ui.activity.EditorActivity

class RefreshEditorAfterResult(val activity: EditorActivity) : (Boolean) -> Unit {
  override fun invoke(isNotNeverAgain: Boolean) {
    if (isNotNeverAgain) {
      val i = EditorActivity.O
      activity.S()
    }
  }
}
