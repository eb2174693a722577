package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.model.Message

/**
 * Forwards the tapped reply item position with the message that owns the list.
 */
class ReplyItemClickListener(val callback: ChatViewHost.ChatCallback, val message: Message) : VideoMessageViewHolder3.PositionListener {
    override fun onPosition(position: Int) {
        callback.onReplyItemClicked(position, message)
    }

    /** A tile of the video grid: its position at tap time. */
    fun onItemClick(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) = onPosition(holder.adapterPosition)
}
