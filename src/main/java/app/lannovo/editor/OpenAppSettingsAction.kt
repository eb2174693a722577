/*
 * When called with true, opens the system application-details settings screen for the activity's
 * own package; with false it does nothing. Uri.fromParts builds the package: URI.
 */
package app.lannovo.editor

import android.content.Intent
import android.net.Uri
import ly.img.android.lannovo.ui.activity.EditorActivity

class OpenAppSettingsAction(val activity: EditorActivity) : (Boolean) -> Unit {
  override fun invoke(isNotNeverAnymore: Boolean) {
    if (isNotNeverAnymore) {
      val intent =
        Intent().apply {
          action = "android.settings.APPLICATION_DETAILS_SETTINGS"
          data = Uri.fromParts("package", activity.packageName, null)
        }
      activity.startActivity(intent)
    }
  }
}
