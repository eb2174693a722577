package app.chatlist

import app.selection.AlertDialog2
import chatlist.ChatListFragment

/** The delete confirmation's positive action: deletes the chats picked when the dialog was built. */
internal class MessageSelectionHandler(private val fragment: ChatListFragment, private val selectedIds: List<Int>) : Function1<AlertDialog2, Unit> {
    override fun invoke(dialog: AlertDialog2) {
        fragment.viewModel.deleteChannels(selectedIds)
    }
}
