/*
 * Opens the system app-details settings screen for this app so the user can change its
 * permissions; the dialog argument goes unused.
 */
package preview

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.selection.AlertDialog2
import id.co.velrotro.app.page.preview.view.PreviewImageMessagePhotoActivity

class OpenAppSettingsLambda(val activity: PreviewImageMessagePhotoActivity) : (AlertDialog2) -> Unit {

    override operator fun invoke(dialog: AlertDialog2) {
        // The package scheme built with this app's package name selects this app's own details
        // page.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        activity.startActivity(intent)
    }
}
