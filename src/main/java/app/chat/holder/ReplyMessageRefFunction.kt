/*
 * Same forwarding to onReplyMessageClicked as the typed version, except that receiver is cast to
 * ChatCallback only when invoked.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.model.Message

class ReplyMessageRefFunction(
    private val receiver: Any?
) : (Any?, Any?) -> Unit {

    override fun invoke(o: Any?, o1: Any?) {
        val message1 = o as Message
        val message2 = o1 as Message?
        (receiver as ChatViewHost.ChatCallback).onReplyMessageClicked(message1, message2)
    }
}
