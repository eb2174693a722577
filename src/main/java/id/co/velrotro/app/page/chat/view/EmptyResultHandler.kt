package id.co.velrotro.app.page.chat.view

import dialogs.AppAlertDialog

/**
 * Dialog action that runs nothing; the turn-on-call dialog uses it for Cancel.
 */
object EmptyResultHandler : (AppAlertDialog) -> Unit {
    override fun invoke(alertDialog: AppAlertDialog) {
    }
}
