/*
 * Tells the user about the storage write permission after calling the activity's W(). When Android
 * reports that a rationale should be shown, only a long toast with the denied message appears.
 * Otherwise a confirm/cancel dialog offers to go to the app's settings.
 */
package app.lannovo.editor

import android.widget.Toast
import ly.img.android.lannovo.ui.activity.EditorActivity
import ly.img.android.lannovo.ui.widgets.BooleanCallbackHolder
import ly.img.android.lannovo.ui.widgets.ConfirmCancelDialog

class ShowStoragePermissionDialog(val activity: EditorActivity) : () -> Unit {

  override fun invoke() {
    activity.W()
    val hasPermission =
      androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
    // shouldShowRequestPermissionRationale is false both before any request and after the user
    // chose not to be asked again, so in those cases the settings dialog is shown.
    if (hasPermission) {
      Toast.makeText(
          activity,
          activity.getString(id.co.velrotro.app.R.string.lannovo_editor_write_permission_denied),
          Toast.LENGTH_LONG
        )
        .show()
    } else {
      val dialog = ConfirmCancelDialog(activity)
      // Confirming calls OpenAppSettingsAction with true, which opens the settings screen;
      // cancelling does nothing more.
      dialog.callback = BooleanCallbackHolder(OpenAppSettingsAction(activity))
      dialog.show(
        activity.J,
        activity.getString(id.co.velrotro.app.R.string.lannovo_editor_goto_settings_title),
        activity.getString(id.co.velrotro.app.R.string.lannovo_editor_goto_settings_message),
        activity.getString(id.co.velrotro.app.R.string.lannovo_editor_goto_settings_ok),
        activity.getString(id.co.velrotro.app.R.string.lannovo_editor_goto_settings_cancel)
      )
    }
  }
}
