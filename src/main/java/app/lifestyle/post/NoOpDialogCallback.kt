/*
 * Dialog callback with an empty body, used as the permission dialog's negative action.
 */
package app.lifestyle.post

import app.selection.AlertDialog2

object NoOpDialogCallback : Function1<AlertDialog2, Unit> {
    override fun invoke(dialog: AlertDialog2) {
        // no-op
    }
}
