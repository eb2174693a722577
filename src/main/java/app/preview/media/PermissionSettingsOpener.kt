/*
 * Opens the system app-details settings page for this application, where the user can change
 * permissions.
 */
package app.preview.media

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity

class PermissionSettingsOpener(private val activity: PreviewMediaMessageActivity) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        with(activity) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A "package" URI built from this app's packageName points the settings screen at this
            // app.
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
    }
}
