/*
 * Dialog action that does nothing, shared as a single instance.
 */
package app.alerts

import app.selection.AlertDialog2

object NoOpAction : Function1<AlertDialog2, Unit> {
    override fun invoke(dialog: AlertDialog2) {
        // no operation
    }
}
