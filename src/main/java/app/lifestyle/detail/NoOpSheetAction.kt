/*
 * Does nothing; the delete dialog's cancel button uses it.
 */
package app.lifestyle.detail

import app.selection.AlertDialog2

internal object NoOpSheetAction : (AlertDialog2) -> Unit {
    override fun invoke(it: AlertDialog2) {
    }
}
