/*
 * Joins channel p1 with an empty list and the flag true, then runs a deferred Subscribe task for
 * the same channel, and ends with Result.success(true).
 */
package app.chat2

import app.tasks.Subscribe
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.completable.CompletableDefer

class ChannelSubscriber(
        private val chatSession: MessageUseCase): Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        val joined = chatSession
                .joinChannel(p1, emptyList(), true)
                .andThen(CompletableDefer(Subscribe(chatSession, 1, p1)))
                .andThen(dv.w_2.just(Result.success(true)))
        // SingleResumeNext hands any failure in the chain to ChatNotMemberHandler for channel p1.
        return SingleResumeNext(joined, ChatNotMemberHandler(chatSession, p1))
    }
}
