package app.chat.ui

import app.selection.AlertDialog2
import id.co.velrotro.app.page.chat.view.ChatActivity

/** The unblock confirmation's Unblock: the room's contact is unblocked. */
class ObserveUnreadCountExcludingTask(private val activity: ChatActivity) : (AlertDialog2) -> Unit {
    override fun invoke(dialog: AlertDialog2) {
        val viewModel = activity.mainViewModel
        val contact = viewModel.currentChatRoom.value?.directContact ?: return
        viewModel.unblockContact(contact.userId)
    }
}
