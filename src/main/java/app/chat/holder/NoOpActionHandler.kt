/*
 * Dialog action handler that does nothing with the dialog it receives.
 */
package app.chat.holder

import app.selection.AlertDialog2

object NoOpActionHandler : (AlertDialog2) -> Unit {
    override fun invoke(it: AlertDialog2) {
        // No operation.
    }
}
