/*
 * Adapts a two-message call into onReplyMessageClicked, passing the message and the possibly null
 * quoted message unchanged.
 */
package app.chat.holder

import app.model.Message
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback

class ReplyClickReference(private val receiver: ChatCallback) : (Message, Message?) -> Unit {
    override fun invoke(message: Message, quoted: Message?) {
        receiver.onReplyMessageClicked(message, quoted)
    }
}
