package app.selrolin

import dialog.AlertDialog
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity
import utils.openSettings

/**
 * Positive-button handler that opens settings; the dialog argument is ignored.
 */
internal val openSettingsAction: (ReceiveSharedActivity) -> (AlertDialog) -> Unit = { activity ->
    { _ ->
        openSettings(activity)
    }
}
