/*
 * Marks a restored channel's read state up to its latest message id, replaces any error with the
 * value from SwitchMapper(21), and returns the result as a Flowable.
 */
package app.chat2

import app.chat2.ErrorFallbackHandler as SwitchMapper
import app.model.RestoredChannel
import io.reactivex.internal.operators.single.SingleOnErrorReturn

class MessageFetchMapper(private val dependencies: ChatSyncDependencies) : (RestoredChannel) -> Any {
    override fun invoke(it: RestoredChannel): Any {
            return SingleOnErrorReturn(dependencies.chatRepository.updateReadState(it.channelId, 1, it.latestMessage.id!!),
                    SwitchMapper(21), null).toFlowable()    
    }
}
