/*
 * Dialog callback that ignores the dialog it receives. DeletePostDialogBuilder sets it as the
 * negative action.
 */
package app.lifestyle2

import app.selection.AlertDialog2

object NoOpActionConsumer: Function1<AlertDialog2, Unit> {
    override fun invoke(dialog: AlertDialog2) {
    }
}
