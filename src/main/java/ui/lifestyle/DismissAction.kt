/*
 * A singleton dialog callback that does nothing with the dialog it receives.
 */
package ui.lifestyle

import app.selection.AlertDialog2

object DismissAction : (AlertDialog2) -> Unit {
    override fun invoke(dialog: AlertDialog2) {
        // nothing to do
    }
}
