package id.co.velrotro.app.page.main.contact.add_friends

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.R

/** The choices of the contact permission dialog: continue, or not now. */
const val ACTIVE_APPROVE = 1
const val ACTIVE_REJECT = 0

/** The contact permission dialog that reports the user's choice to [onChoice]. */
fun showContactPermissionDialog(context: Context, onChoice: (Int) -> Unit) {
    AlertDialog2(context) {
        title = context.getString(R.string.AlertsTitle_ContactPermisssion)
        message = context.getString(R.string.AlertsContent_ContactsUsageFirstTime)
        positiveText = context.getString(R.string.Btn_Continue)
        positiveColor = context.getThemeColor(R.attr.secondary)
        isCancelable = true
        onPositive = { onChoice(ACTIVE_APPROVE) }
        negativeColor = context.getThemeColor(R.attr.secondary)
        negativeText = context.getString(R.string.Btn_NotNow)
        showNegativeButton = true
        onNegative = { onChoice(ACTIVE_REJECT) }
    }.show()
}

/** Opens this app's page of the system settings, where its permissions are granted. */
fun Activity.launchPermissionSettings() =
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))

/** A runtime request of [permissions]; the answer reaches the activity's onRequestPermissionsResult. */
class PermissionRequest(private val activity: Activity, private val permissions: Array<String>) {
    fun start(onRequested: () -> Unit) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
        onRequested()
    }

    companion object {
        const val REQUEST_CODE = 301
    }
}

fun Activity.registerForPermissions(permissions: Array<String>) = PermissionRequest(this, permissions)
