/*
 * Dialog listener that ignores the dialog and does nothing.
 */
package scan

import app.selection.AlertDialog2

object NoOpDialogListener: (AlertDialog2) -> Unit{
    override fun invoke(dialog: AlertDialog2) {

    }
}
