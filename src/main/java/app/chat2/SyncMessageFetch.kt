package app.chat2

import app.action.OperatorBiFunction
import ir.IndexedConsumer
import app.lifestyle.detail.FunctionAdapter
import app.mapper.TaggedFunctionAdapter
import app.model.Message2
import kotlin.jvm.internal.Lambda
import io.reactivex.internal.operators.single.SingleFlatMapCompletable

class SyncMessageFetch(
    val chatStore: MessageUseCase,
    val message: Message2,
    val onFetch: () -> Unit
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        val next = message.id
        // Without an id there is no position to page from, so dv.b_2.complete() is returned and nothing is
        // requested.
        if (next == null) return dv.b_2.complete()
        else {
            // 1 loads the page after the message, 0 the page before it
            val pages = dv.w_2.zip(
                chatStore.chatRepository.updateReadState(message.channelId, 1, next + 1),
                chatStore.chatRepository.updateReadState(message.channelId, 0, next),
                OperatorBiFunction(MergePages, 2)
            )
            // For id 40 the after-page query gets 41 and the before-page gets 40.
            val completable: dv.b_2 = SingleFlatMapCompletable(
                rv.s_2(pages, TaggedFunctionAdapter(5, ResourceExistenceChecker(message))),
                FunctionAdapter(17, MessageReadRunner(chatStore, message))
            )
            return completable.i(IndexedConsumer(24, RunOnFetch(onFetch)))
        }
    }
}
