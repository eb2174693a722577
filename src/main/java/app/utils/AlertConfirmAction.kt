/*
 * Adapts a no-argument action into a dialog callback that ignores the dialog passed in.
 */
package app.utils

import app.selection.AlertDialog2

class AlertConfirmAction(
    private val action: () -> Unit
) : Function1<AlertDialog2, Unit> {
    override fun invoke(p1: AlertDialog2) {
       action()
    }
}
