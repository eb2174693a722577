/*
 * Does nothing with its dialog; used as the turn-on-call dialog's cancel action.
 */
package id.co.velrotro.app.page.chat.view

import app.selection.AlertDialog2 as AppAlertDialog

object EmptyResultHandler : (AppAlertDialog) -> Unit {
    override fun invoke(alertDialog: AppAlertDialog) {
    }
}
