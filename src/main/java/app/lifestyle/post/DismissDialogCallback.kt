/*
 * Dialog callback with an empty body, set as the photo-limit dialog's positive action.
 */
package app.lifestyle.post

import app.selection.AlertDialog2

object DismissDialogCallback : Function1<AlertDialog2, Unit> {
    override fun invoke(dialog: AlertDialog2) {
        // no-op
    }
}
