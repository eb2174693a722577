/*
 * Does nothing with the AlertDialog2, and serves as a no-op positive-button callback.
 */
package app.mention

import app.selection.AlertDialog2

object MentionDialogEmptyHandler : Function1<AlertDialog2, Unit> {
    override fun invoke(p1: AlertDialog2) {
        return
    }
}
