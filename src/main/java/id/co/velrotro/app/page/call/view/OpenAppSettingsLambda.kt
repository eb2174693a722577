package id.co.velrotro.app.page.call.view

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.selection.AlertDialog2

internal class OpenAppSettingsLambda(private val activity: CallActivity) :
    (AlertDialog2) -> Unit {
    /**
     * The argument is unused; this opens this app's system settings page. Request code 1002
     * identifies the result.
     */
    override fun invoke(p1: AlertDialog2): Unit {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
        intent.setData(Uri.fromParts("package", activity.packageName, null))
        activity.startActivityForResult(
            intent, 1002
        )
    }
}
