/*
 * Dialog callback with an empty body. SeatLimitDialogLambda sets it as the OK button action.
 */
package app.chat.groupmember

import app.selection.AlertDialog2

internal object NoOpDialogLambda : Function1<AlertDialog2, Unit> {
    override fun invoke(dialog: AlertDialog2) {
    }
}
