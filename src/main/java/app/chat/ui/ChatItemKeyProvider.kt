package app.chat.ui

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.page.chat.view.ChatActivity

/** Selection keys of the chat room are the messages' client message ids. */
class ChatItemKeyProvider(private val activity: ChatActivity) : ItemKeyProvider<String>(SCOPE_CACHED) {
    override fun getKey(position: Int): String? = activity.messageAdapter.currentList?.getOrNull(position)?.clientMessageId

    override fun getPosition(key: String): Int =
        activity.messageAdapter.currentList?.indexOfFirst { it?.clientMessageId == key } ?: RecyclerView.NO_POSITION
}
