/*
 * Builds a parameter initializer for an error alert that shows the given message, with a positive
 * button that opens the app settings and a negative button that does nothing.
 */
package app.selrolin

import app.action.getThemeColor
import app.selection.AlertDialog2 as AlertDialog
import id.co.velrotro.app.R
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

internal val alertErrorBuilder: (String, ReceiveSharedActivity) -> (AlertDialog.DialogParams) -> Unit = { message, activity ->
    { params ->
        params.message = message
        params.positiveText = activity.getString(R.string.AlertsBtn_Settings)
        params.positiveColor = activity.getThemeColor(R.attr.alertErrorRed)
        params.isCancelable = true
        // The activity is captured here, so tapping the positive button opens the settings for
        // that same activity.
        params.onPositive = openSettingsAction(activity)
        params.negativeText = activity.getString(R.string.AlertsBtn_Cancel)
        params.showNegativeButton = true
        params.onNegative = defaultCancelAction
    }
}
