/*
 * A dialog button action that ignores its dialog and does nothing.
 */
package app.preview.callbacks

import app.selection.AlertDialog2

object NoOpDialogAction : (AlertDialog2) -> Unit {
    override fun invoke(dialog: AlertDialog2) {
        // No-op
    }
}
