/*
 * Relays the reply message and the possibly null original message, in that order, to the
 * receiver's onReplyMessageClicked.
 */
package app.chat.holder

import app.model.Message
import id.co.velrotro.app.page.chat.view.ChatViewHost

class ReplyMessageClickBinder2(
    private val receiver: ChatViewHost.ChatCallback
) : (Message, Message?) -> Unit {

    override fun invoke(replyMessage: Message, originalMessage: Message?) {
        receiver.onReplyMessageClicked(replyMessage, originalMessage)
    }
}
