/*
 * Wraps a plain callback as an AlertDialog2 action and ignores the dialog.
 */
package app.utils

import app.selection.AlertDialog2

class InvokeOnAction(private val onAction: () -> Unit) : (AlertDialog2) -> Unit {
    override fun invoke(sheet: AlertDialog2) {
        onAction.invoke()
    }
}
