package app.chat.ui

import app.selection.AlertDialog2

/**
 * A single stateless instance serves every caller that needs no dialog result.
 */
object IgnoreResultCallback : (AlertDialog2) -> Unit {

    // Intentionally does nothing with the dialog
    override operator fun invoke(dialog: AlertDialog2) {
    }
}
