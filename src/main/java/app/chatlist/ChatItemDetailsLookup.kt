package app.chatlist

import chatlist.ChatListFragment

import a4.t_2
import android.view.MotionEvent

class ChatItemDetailsLookup(private val fragment: ChatListFragment) : t_2<String>() {
    // Details of the chat item under the touch point, if any
    override fun a(event: MotionEvent): t_2.a_2<String>? {
        // Touches outside any row, or on non-chat rows, return null so the selection ignores them.
        val view = fragment.binding.recyclerViewChatList.findChildViewUnder(event.x, event.y) ?: return null
        val it = fragment.binding.recyclerViewChatList.getChildViewHolder(view)
        return if (it is ChatListAdapter.ChatViewHolder) ChatItemKeyProvider(it) else null
    }
}
