/*
 * A dialog callback whose invoke ignores the dialog and does nothing.
 */
package id.co.velrotro.app.page.register.view

import app.selection.AlertDialog2

object DialogNoOpAction : (AlertDialog2) -> Unit {
    override fun invoke(it: AlertDialog2) {
    }
}
