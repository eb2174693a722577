/*
 * Runs when the dialog is confirmed. It hands the messages' client ids to the media service if
 * there is one. It then deletes the messages for this user in the current channel and finishes the
 * state holder if one is present.
 */
package app.chat.ui

import app.model.Message2
import app.selection.AlertDialog3
import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda

class ForwardMessagesAction(
    val activity: ChatActivity,
    val messages: List<Message2>,
) : Lambda<Unit>(1), (AlertDialog3) -> Unit {
    override fun invoke(dialog: AlertDialog3) {
        val loader = activity.mediaService
        if (loader != null) {
            val ids = messages.map { it.clientMessageId }
            loader.onMessagesLoaded(ArrayList(ids))
        }
        val vm = activity.mainViewModel
        vm.deleteMessagesForMe(activity.chatRoomInfo.channelId, messages)
        activity.stateHolder?.finish()
    }
}
