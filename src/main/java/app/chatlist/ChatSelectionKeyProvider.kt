package app.chatlist

import chatlist.ChatListFragment

import androidx.recyclerview.selection.ItemKeyProvider

internal class ChatSelectionKeyProvider(private val fragment: ChatListFragment) : ItemKeyProvider<String>() {
    // Selection key for an adapter position
    override fun getKey(position: Int): String {
        // Copies the item list on each call; an out-of-range position throws.
        return fragment.adapter.items.toMutableList()[position].channelId.toString()
    }

    // Adapter position for a selection key, or -1
    override fun getPosition(key: String): Int {
        // Matches by string form, so keys must come from channelId.toString().
        return fragment.adapter.items.toMutableList().indexOfFirst {
            it.channelId.toString() == key
        }
    }
}
