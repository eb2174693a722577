package app.chatlist

import a4.t_2

internal class ChatItemKeyProvider(private val holder: ChatListAdapter.ChatViewHolder) : t_2.a_2<String>() {
    // Adapter position of the item
    override fun a(): Int {
        return holder.adapterPosition
    }

    // Selection key of the item: its channel id
    override fun b(): String? {
        // With no item this returns the string "null", since toString accepts a null receiver.
        return holder.item?.channelId.toString()
    }
}
