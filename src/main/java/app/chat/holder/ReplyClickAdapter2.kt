/*
 * Forwards both messages of a reply tap, the second possibly null, unchanged to
 * onReplyMessageClicked.
 */
package app.chat.holder

import app.model.Message
import id.co.velrotro.app.page.chat.view.ChatViewHost

class ReplyClickAdapter2(
    private val c: ChatViewHost.ChatCallback
) : Function2<Message, Message?, Unit> {
    override fun invoke(p1: Message, p2: Message?) =
        c.onReplyMessageClicked(p1, p2)
}
