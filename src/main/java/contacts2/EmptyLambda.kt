/*
 * Does nothing with the dialog it receives, so it works as a no-op button handler.
 */
package contacts2

import app.selection.AlertDialog2

object EmptyLambda : (AlertDialog2) -> Unit {
    override fun invoke(dialog: AlertDialog2) {
    }
}
