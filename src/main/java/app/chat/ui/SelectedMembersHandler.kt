/*
 * Ignores the dialog it receives, passes the client ids of the messages in members to mediaService
 * if one is present, deletes those messages for the current user in this channel, and finishes
 * stateHolder.
 */
package app.chat.ui

import app.model.Message2
import app.selection.AlertDialog2
import id.co.velrotro.app.page.chat.view.ChatActivity

class SelectedMembersHandler(
    private val activity: ChatActivity,
    private val members: List<Message2>,
) : (AlertDialog2) -> Unit {

    override operator fun invoke(it: AlertDialog2) {
        activity.run {
            mediaService?.onMessagesLoaded(
                members.map(Message2::clientMessageId)
            )

            mainViewModel.deleteMessagesForMe(chatRoomInfo.channelId, members)
            stateHolder?.finish()
        }
    }
}
