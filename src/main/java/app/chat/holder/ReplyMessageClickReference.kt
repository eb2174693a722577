/*
 * Adapts a chat callback into a two-argument function reporting a reply-message click with the
 * message and its possibly null reply.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.model.Message

class ReplyMessageClickReference(
    private val callback: ChatViewHost.ChatCallback
) : (Message, Message?) -> Unit {
    override fun invoke(message: Message, replyMessage: Message?) {
        callback.onReplyMessageClicked(message, replyMessage)
    }
}
