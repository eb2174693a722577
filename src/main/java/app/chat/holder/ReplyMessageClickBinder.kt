/*
 * Wraps the chat callback as a (Message, Message?) -> Unit, forwarding the message and its
 * nullable reply message to onReplyMessageClicked.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.model.Message

class ReplyMessageClickBinder(private val receiver: ChatViewHost.ChatCallback) : (Message, Message?) -> Unit {
    override fun invoke(message: Message, replyMessage: Message?) {
        receiver.onReplyMessageClicked(message, replyMessage)
    }
}
