/*
 * Passes a quoted message and an optional current message straight through to
 * onReplyMessageClicked on the given chat callback.
 */
package app.chat.holder

import app.model.Message
import id.co.velrotro.app.page.chat.view.ChatViewHost

class ReplyMessageClickAdapter2(
    private val receiver: ChatViewHost.ChatCallback
) : (Message, Message?) -> Unit {

    override fun invoke(quotedMessage: Message, currentMessage: Message?) {
        receiver.onReplyMessageClicked(quotedMessage, currentMessage)
    }
}
