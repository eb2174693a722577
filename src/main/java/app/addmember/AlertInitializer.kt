/*
 * Sets the dialog parameters' onDismiss to DismissDialogHandler, which dismisses the dialog.
 */
package app.addmember

import app.selection.AlertDialog2

object AlertInitializer : (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(cb: AlertDialog2.DialogParams) {
        cb.onDismiss = DismissDialogHandler
    }
}
