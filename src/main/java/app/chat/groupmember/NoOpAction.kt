/*
 * Dialog action that does nothing; it serves as the delete dialog's negative handler.
 */
package app.chat.groupmember

import app.selection.AlertDialog2

object NoOpAction : ((AlertDialog2) -> Unit) {

    override fun invoke(dialog: AlertDialog2) {
    }
}
