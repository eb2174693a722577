/*
 * Dialog action that does nothing, for buttons needing no follow-up.
 */
package scan

import app.selection.AlertDialog2

object EmptyDialogAction: (AlertDialog2)->Unit {
    override fun invoke(dialog: AlertDialog2) {

    }
}
