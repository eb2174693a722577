/*
 * Ends the notification permission request made by SaveEditorAction. Whether the permission is
 * granted or denied, the export starts the same way, with the flag read when the answer arrives.
 */
package app.lannovo.editor

import app.items.PermissionRequester
import ly.img.android.lannovo.backend.model.state.EditorSaveState
import ly.img.android.lannovo.ui.activity.EditorActivity
import kotlin.jvm.internal.Ref

class SaveStateCallback(
  val activity: EditorActivity,
  val state: EditorSaveState,
  val flagRef: Ref.BooleanRef
) : PermissionRequester.ResultCallback {
  override fun onGranted() {
    EditorActivity.startExport(activity, state, flagRef.element)
  }

  override fun onDenied() {
    EditorActivity.startExport(activity, state, flagRef.element)
  }
}
