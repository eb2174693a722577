/*
 * Maps a message to a chain that calls updateReadState for its channel with a time 1000 ms before
 * the message was created, then passes the outcome on to ReadStateSyncAction.
 */
package app.chat2

import app.model.Message2
import java.util.concurrent.TimeUnit
import io.reactivex.internal.operators.single.SingleFlatMapCompletable

class MessageSearchMapper(private val messageUseCase: MessageUseCase) :
    (Message2) -> dv.b_2 {

    override fun invoke(message: Message2): dv.b_2 {
        // The time goes in as nanoseconds: a createdAt of 5000 ms becomes 4000 ms, then 4000000000
        // ns.
        val updateReadState = messageUseCase.chatRepository.updateReadState(
            message.channelId,
            0,
            TimeUnit.NANOSECONDS.convert(
                message.createdAt.time - 1000,
                TimeUnit.MILLISECONDS
            )
        )
        return SingleFlatMapCompletable(
            rv.s_2(updateReadState, DirectChannelType(message)),
            ReadStateSyncAction(
                messageUseCase
            )
        )
    }
}
