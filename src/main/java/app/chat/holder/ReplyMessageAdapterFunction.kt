/*
 * Adapts a two-argument function to onReplyMessageClicked. The second message may be null, and
 * receiver is cast on each call, so a wrong type fails only then.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.model.Message

class ReplyMessageAdapterFunction(
    private val receiver: Any?
) : (Any?, Any?) -> Unit {

    override fun invoke(o: Any?, o1: Any?) {
        val message1 = o as Message
        val message2 = o1 as Message?
        (receiver as ChatViewHost.ChatCallback).onReplyMessageClicked(message1, message2)
    }
}
