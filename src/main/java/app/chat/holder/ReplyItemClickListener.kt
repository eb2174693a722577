package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.model.Message

/**
 * Forwards the tapped reply item position with the message that owns the list.
 */
class ReplyItemClickListener(val callback: ChatViewHost.ChatCallback, val message: Message) : ReplyItemAdapter.PositionListener {
    override fun onPosition(position: Int) {
        callback.onReplyItemClicked(position, message)
    }
}
