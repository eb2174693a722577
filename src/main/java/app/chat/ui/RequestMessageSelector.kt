/*
 * Acts as a dialog callback that ignores the dialog and passes the stored message ids to the
 * activity view model's handleSelectedMessages.
 */
package app.chat.ui

import app.selection.AlertDialog2
import id.co.velrotro.app.page.chat.view.RequestMessagesActivity

class RequestMessageSelector(
    val activity: RequestMessagesActivity,
    val messageIds: List<Int>,
) : Function1<AlertDialog2, Unit> {
    override fun invoke(dialog: AlertDialog2) {
        activity.viewModel.handleSelectedMessages(messageIds)
    }
}
