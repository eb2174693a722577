/*
 * Adapts a no-argument action into a dialog callback that ignores its dialog.
 */
package app.base

import app.selection.AlertDialog2

internal class ActionInvoker(private val action: () -> Unit) : (AlertDialog2) -> Unit {
    override fun invoke(dialog: AlertDialog2) {
        action()
    }
}
