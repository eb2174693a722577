/*
 * Binds an activity into a dialog action that ignores the dialog and opens the app settings for
 * that activity.
 */
package app.selrolin

import app.selection.AlertDialog2 as AlertDialog
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity
import app.utils.IntentHelper.openAppSettings as openSettings

internal val openSettingsAction: (ReceiveSharedActivity) -> (AlertDialog) -> Unit = { activity ->
    { _ ->
        openSettings(activity)
    }
}
