package app.selrolin

import action.getThemeColor
import dialog.AlertDialog
import id.co.velrotro.app.R
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

/**
 * Cancelable two-button error alert: the message is shown as given, positive opens settings, and
 * cancel does nothing.
 */
internal val alertErrorBuilder: (String, ReceiveSharedActivity) -> (AlertDialog.DialogParams) -> Unit = { message, activity ->
    { params ->
        params.message = message
        params.positiveText = activity.getString(R.string.AlertsBtn_Settings)
        params.textColor = activity.getThemeColor(R.attr.alertErrorRed)
        params.isCancelable = true
        params.onPositive = openSettingsAction(activity)
        params.cancelText = activity.getString(R.string.AlertsBtn_Cancel)
        params.showCancel = true
        params.onNegative = defaultCancelAction
    }
}
