/*
 * A dialog callback that opens the system's application-details settings screen for this app.
 */
package id.co.velrotro.app.page.chat.view

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.selection.AlertDialog2

class OpenAppSettingsHandler(private val activity: ChatActivity) : (AlertDialog2) -> Unit {
    override fun invoke(it: AlertDialog2) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The settings action expects a "package" URI built from the app's own package name.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }
}
