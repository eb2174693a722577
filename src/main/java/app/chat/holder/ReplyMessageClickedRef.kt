/*
 * Adapts ChatCallback into a (Message, Message?) function, passing both arguments unchanged to
 * onReplyMessageClicked.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.model.Message

class ReplyMessageClickedRef(private val receiver: ChatViewHost.ChatCallback) : (Message, Message?) -> Unit {
    override fun invoke(message: Message, entity: Message?) {
        receiver.onReplyMessageClicked(message, entity)
    }
}
