/*
 * Passes the first message and a nullable second message to onReplyMessageClicked. The typed
 * receiver rules out a wrong callback at construction.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.model.Message

class ReplyMessageFunction(
    private val receiver: ChatViewHost.ChatCallback
) : (Any?, Any?) -> Unit {

    override fun invoke(o: Any?, o1: Any?) {
        val message1 = o as Message
        val message2 = o1 as Message?
        receiver.onReplyMessageClicked(message1, message2)
    }
}
