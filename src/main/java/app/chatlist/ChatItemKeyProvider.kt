package app.chatlist

import androidx.recyclerview.selection.ItemDetailsLookup

internal class ChatItemKeyProvider(private val holder: ChatViewHolder) : ItemDetailsLookup.ItemDetails<String>() {
    // Adapter position of the item
    override fun getPosition(): Int {
        return holder.adapterPosition
    }

    // Selection key of the item: its channel id
    override fun getSelectionKey(): String? {
        // With no item this returns the string "null", since toString accepts a null receiver.
        return holder.item?.channelId.toString()
    }
}
