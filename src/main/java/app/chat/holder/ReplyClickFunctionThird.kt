/*
 * Calls onReplyMessageClicked on its stored receiver with both arguments; the receiver is accepted
 * as Any?, so anything other than a ChatCallback, null included, fails at the cast in invoke.
 */
package app.chat.holder

import app.model.Message2
import id.co.velrotro.app.page.chat.view.ChatViewHost

class ReplyClickFunctionThird(callback: Any?) : kotlin.jvm.internal.FunctionReferenceImpl(2, callback, ChatViewHost.ChatCallback::class.java, "onReplyMessageClicked", "onReplyMessageClicked(Lid/co/velrotro/domain/model/Message;Lid/co/velrotro/domain/model/Message;)V", 0), kotlin.jvm.functions.Function2<Message2,Message2?,Any?> {
    override fun invoke(p1: Message2, p2: Message2?) {
        (receiver as ChatViewHost.ChatCallback).onReplyMessageClicked(p1, p2)
    }
}
