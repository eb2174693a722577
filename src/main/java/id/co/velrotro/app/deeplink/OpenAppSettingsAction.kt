/*
 * Dialog callback that opens this app's system details settings screen, addressed by a package URI
 * built from the package name, then finishes the DeeplinkActivity.
 */
package id.co.velrotro.app.deeplink

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.selection.AlertDialog2

class OpenAppSettingsAction(private val activity: DeeplinkActivity) : (AlertDialog2) -> Unit {
  override fun invoke(dialog: AlertDialog2) {
    activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
      data = Uri.fromParts("package", activity.packageName, null)
    })
    activity.finish()
  }
}
