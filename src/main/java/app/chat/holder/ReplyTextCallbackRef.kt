/*
 * Wraps ChatCallback as a (String) -> Unit, forwarding each reply string to onReplyText.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost

class ReplyTextCallbackRef(val callback: ChatViewHost.ChatCallback) : (String) -> Unit {
    override fun invoke(reply: String) {
        callback.onReplyText(reply)
    }
}
