package app.chat.ui

import androidx.recyclerview.selection.ItemDetailsLookup

import android.view.MotionEvent
import app.chatlist.ChatItemKeyProvider
import app.chatlist.ChatViewHolder
import id.co.velrotro.app.page.chat.view.RequestMessagesActivity

/**
 * Selection item lookup: returns the item details for the RecyclerView child under
 * the touched point, or null if there is no such child or holder.
 */
internal class RequestMessagesTouchResolver(
    private val activity: RequestMessagesActivity,
) : ItemDetailsLookup<String>() {

    override fun getItemDetails(event: MotionEvent): ItemDetailsLookup.ItemDetails<String>? {
        val recyclerView = activity.binding.recyclerViewChatList
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        // A touch outside every child, such as a gap between rows, returns null.
        if (view != null) {
            val holder = recyclerView.getChildViewHolder(view)
            // Holders of any other type also return null, so only chat rows yield item details.
            val chatViewHolder = holder as? ChatViewHolder
            if (chatViewHolder != null) {
                return ChatItemKeyProvider(chatViewHolder)
            }
        }
        return null
    }
}
