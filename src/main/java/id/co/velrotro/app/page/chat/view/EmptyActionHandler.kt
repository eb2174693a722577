/*
 * Dialog callback that ignores its dialog and does nothing.
 */
package id.co.velrotro.app.page.chat.view

import app.selection.AlertDialog2 as AppAlertDialog

object EmptyActionHandler : (AppAlertDialog) -> Unit {
    override fun invoke(alertDialog: AppAlertDialog) {
    }
}
