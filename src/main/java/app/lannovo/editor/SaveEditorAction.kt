/*
 * Starts an export of the given save state. On API level 33 and above, it first requests the
 * notification permissions through PermissionRequester, with a SaveStateCallback that starts the
 * export. Below 33 the export begins at once.
 */
package app.lannovo.editor

import android.os.Build
import app.items.PermissionRequester
import ly.img.android.lannovo.backend.model.state.EditorSaveState
import ly.img.android.lannovo.ui.activity.EditorActivity
import kotlin.jvm.internal.Ref

class SaveEditorAction(
  val activity: EditorActivity,
  val state: EditorSaveState,
  val flagRef: Ref.BooleanRef
) : () -> Unit {
  override fun invoke() {
    val sdkVersion = Build.VERSION.SDK_INT
    if (sdkVersion >= 33) {
      PermissionRequester.requestPermissions(
        EditorArgs.ActivityHost(activity),
        PermissionRequester.notificationPermissions,
        SaveStateCallback(activity, state, flagRef)
      )
    } else {
      // flagRef.element is read at export time, so the flag's value when the action runs, not when
      // it was built, is used.
      EditorActivity.startExport(activity, state, flagRef.element)
    }
  }
}
