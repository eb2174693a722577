/*
 * Dialog callback singleton whose invoke ignores the dialog entirely.
 */
package app.lifestyle.wiring

import app.selection.AlertDialog2

object DismissDialogAction : Function1<AlertDialog2, Unit> {
    override fun invoke(it: AlertDialog2) {}
}
