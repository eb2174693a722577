/*
 * Fills the dialog parameters for a cancelable permission prompt with the given title. Its red
 * positive button opens this app's system settings page, and its negative button does nothing.
 */
package app.lifestyle.post

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class PermissionDialogBuilder(
    private val title: String,
    private val activity: AddLifeStylePostActivity
) : Function1<AlertDialog2.DialogParams, Unit> {

    override fun invoke(params: AlertDialog2.DialogParams) {
        params.title = title
        params.positiveText = activity.getString(R.string.AlertsBtn_Settings)
        params.positiveColor = activity.getThemeColor(R.attr.alertErrorRed)
        params.isCancelable = true
        // The package URI narrows ACTION_APPLICATION_DETAILS_SETTINGS to this app's own details
        // page, built from activity.packageName.
        params.onPositive = {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        }
        params.negativeText = activity.getString(R.string.AlertsBtn_Cancel)
        params.showNegativeButton = true
        params.onNegative = NoOpDialogCallback
    }
}
