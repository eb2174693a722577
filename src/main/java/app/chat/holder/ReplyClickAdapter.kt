/*
 * Adapts the chat callback to a two-argument function type; a null second message is passed on
 * unchanged.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback
import app.model.Message

/**
 * Forwards reply clicks to [ChatCallback.onReplyMessageClicked].
 */
class ReplyClickAdapter(private val receiver: ChatCallback) : (Message, Message?) -> Unit {
    override fun invoke(p1: Message, p2: Message?) {
        receiver.onReplyMessageClicked(p1, p2)
    }
}
