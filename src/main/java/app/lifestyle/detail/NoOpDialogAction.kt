/*
 * Dialog button callback that does nothing when invoked.
 */
package app.lifestyle.detail

import app.selection.AlertDialog2

internal object NoOpDialogAction : (AlertDialog2) -> Unit {
    override fun invoke(it: AlertDialog2) {
    }
}
