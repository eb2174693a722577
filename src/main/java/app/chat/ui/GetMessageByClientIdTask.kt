package app.chat.ui

import app.model.Message2
import app.selection.AlertDialog2
import id.co.velrotro.app.page.chat.view.ChatActivity

/** The delete-for-me dialog's confirm: deletes [messages] of the open chat for this user only. */
class GetMessageByClientIdTask(
    private val activity: ChatActivity,
    private val messages: List<Message2>,
) : (AlertDialog2) -> Unit {
    override fun invoke(dialog: AlertDialog2) {
        activity.mainViewModel.deleteMessagesForMe(activity.chatRoomInfo.channelId, messages)
    }
}
