/*
 * Opens the system's application-details settings screen for the running app. The dialog passed in
 * is not used.
 */
package app.preview.callbacks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.selection.AlertDialog2
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewLifeStylePhotoActivity

class OpenAppSettingsAction(private val activity: PreviewLifeStylePhotoActivity) : (AlertDialog2) -> Unit {
    override fun invoke(dialog: AlertDialog2) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // fromParts builds a package-scheme uri from the activity's package name. The settings
        // action uses it to show this app's page.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }
}
