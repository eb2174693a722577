/*
 * Tells the selection library which chat row a touch lands on. It hit-tests membersList at the
 * event point and wraps a ChatViewHolder in ChatItemKeyProvider. Touches on empty space or on any
 * other holder type return null, so no selection starts.
 */
package app.chatlist

import chatlist.ChatListFragment

import androidx.recyclerview.selection.ItemDetailsLookup
import android.view.MotionEvent

internal class ChatItemDetailsLookup(private val fragment: ChatListFragment) : ItemDetailsLookup<String>() {
    // Details of the chat item under the touch point, if any
    override fun getItemDetails(event: MotionEvent): ItemDetailsLookup.ItemDetails<String>? {
        val view = fragment.binding.membersList.findChildViewUnder(event.x, event.y) ?: return null
        val it = fragment.binding.membersList.getChildViewHolder(view)
        return if (it is ChatViewHolder) ChatItemKeyProvider(it) else null
    }
}
