/*
 * Dialog button callback that does nothing, used for the birthday Cancel button.
 */
package app.profile2

import app.selection.AlertDialog2

internal object EmptyDialogCallback : (AlertDialog2) -> Unit {

    override fun invoke(dialog: AlertDialog2) {
        // No operation
    }
}
