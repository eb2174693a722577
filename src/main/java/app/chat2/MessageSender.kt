/*
 * Saves the message and runs SendMessageAction on the result. Any failure switches to
 * StickerRevokeHandler2 for the same message.
 */
package app.chat2

import app.model.Message2
import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class MessageSender(
        private val chatSession: MessageUseCase) : Function1<Message2, Any> {
    override fun invoke(p1: Message2) = with(chatSession) {
        CompletableResumeNext(
                mv.j_2(SingleDoOnSuccess(chatRepository.saveMessage(p1), SendMessageAction(this@with))),
                StickerRevokeHandler2(this, p1))
    }
}
