/*
 * Adapts the chat callback to a two-message function, forwarding the replied-to message and the
 * possibly null content unchanged.
 */
package app.chat.holder

import app.model.Message2
import id.co.velrotro.app.page.chat.view.ChatViewHost

class ReplyMessageClickAdapter3(
    private val callback: ChatViewHost.ChatCallback
) : Function2<Message2, Message2?, Unit> {

    override fun invoke(replyTo: Message2, content: Message2?) {
        callback.onReplyMessageClicked(replyTo, content)
    }
}
