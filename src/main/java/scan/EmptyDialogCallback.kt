/*
 * Do-nothing dialog callback; the unsupported-format dialog uses it as its positive action.
 */
package scan

import app.selection.AlertDialog2

object EmptyDialogCallback: (AlertDialog2) -> Unit {
    override fun invoke(dialog: AlertDialog2) {

    }
}
