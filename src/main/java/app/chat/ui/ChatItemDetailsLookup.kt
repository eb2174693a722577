/*
 * Maps a touch on the message list to the selection details of the message row under it, keyed by
 * client message id as ChatItemKeyProvider keys them; a touch outside any message row gives null.
 */
package app.chat.ui

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import app.chat.holder.MessageViewHolder
import id.co.velrotro.app.page.chat.view.ChatActivity

/** The message under a touch: its position and client message id. */
class ChatItemDetailsLookup(private val activity: ChatActivity) : ItemDetailsLookup<String>() {
    override fun getItemDetails(e: MotionEvent): ItemDetails<String>? {
        val list = activity.binding.messageList
        val view = list.findChildViewUnder(e.x, e.y) ?: return null
        val holder = list.getChildViewHolder(view) as? MessageViewHolder ?: return null
        // A row whose message has no client id cannot be selected, since that id is its selection
        // key.
        val key = holder.message?.clientMessageId ?: return null
        return object : ItemDetails<String>() {
            /**
             * Read on each call, so it follows the holder's current adapter position.
             */
            override fun getPosition(): Int = holder.bindingAdapterPosition
            override fun getSelectionKey(): String = key
        }
    }
}
