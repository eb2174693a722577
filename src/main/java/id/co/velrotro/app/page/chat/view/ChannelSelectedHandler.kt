/*
 * Asks the activity's chat view model to delete the one bound message for me in the current
 * channel; the dialog argument is ignored.
 */
package id.co.velrotro.app.page.chat.view

import app.model.Message
import app.selection.AlertDialog2 as AppAlertDialog

class ChannelSelectedHandler(private val activity: ChatActivity, private val message: Message) :
    (AppAlertDialog) -> Unit {
    override fun invoke(alertDialog: AppAlertDialog) {
        activity.run {
            chatViewModel.deleteMessagesForMe(
                chatRoomInfo.channelId,
                listOf(message)
            )
        }
    }
}
