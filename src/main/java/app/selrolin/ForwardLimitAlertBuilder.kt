/*
 * Builds a parameter initializer for a one-button alert shown when too many chats are picked for
 * forwarding.
 */
package app.selrolin

import app.selection.AlertDialog2 as AlertDialog
import id.co.velrotro.app.R
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

internal val forwardLimitAlertParams: (ReceiveSharedActivity) -> (AlertDialog.DialogParams) -> Unit = { activityRef ->
    { params ->
        params.message = activityRef.getString(R.string.AlertsContent_ForwardChatLimit)
        params.positiveText = activityRef.getString(R.string.AlertsBtn_Ok)
        // Tapping OK runs a no-op action.
        params.onPositive = defaultPositiveAction
    }
}
