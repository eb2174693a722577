/*
 * Ignores its input list and forwards the latest message of each restored channel that qualifies.
 * IgnoreErrorAction handles any error from the forwarding.
 */
package app.chat2

import app.model.RestoredChannel
import io.reactivex.internal.operators.completable.CompletableResumeNext

class RestoredChannelsMapper(
        private val repository: ChannelSyncer,
        private val restoredChannels: List<RestoredChannel>): Function1<List<Any?>, Any> {
    override fun invoke(p1: List<Any?>): Any {
        // A channel qualifies only if its last delivered id is strictly between 0 and the latest
        // message id. For example, 5 of 9 is forwarded, while 0 or 9 is skipped. latestMessage.id
        // must not be null.
        val messages = restoredChannels
                .filter { it.lastDeliveredMessageId > 0
                        && it.lastDeliveredMessageId < it.latestMessage.id!! }
                .map { it.latestMessage }
        return CompletableResumeNext(
                dv.h_2.fromIterable(messages).flatMapCompletable(repository::forwardMessages),
                io.reactivex.functions.Function { e: Throwable -> IgnoreErrorAction(e) as io.reactivex.CompletableSource })
    }
}
