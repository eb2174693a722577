/*
 * Filters the errors of a MuteChannels value through ErrorCodeMatcher and runs DeleteMessagesTask
 * for each error that passes as a completable. The same MuteChannels is emitted only after all of
 * them complete, and apply delegates to invoke so it also serves as an RxJava Function.
 */
package app.chat2

import app.lifestyle.detail.FunctionAdapter
import app.mapper.TaggedFunctionAdapter
import app.model.MuteChannels
import dv.h_2
import dv.w_2
import io.reactivex.internal.operators.flowable.FlowableFilter

class MuteChannelsMapper(private val repository: MessageUseCase) : (MuteChannels) -> w_2<MuteChannels>,
    io.reactivex.functions.Function<MuteChannels, w_2<MuteChannels>> {
    override fun apply(muteChannels: MuteChannels): w_2<MuteChannels> = invoke(muteChannels)

    /**
     * Through andThen, a failed deletion ends the chain with that error, and the value is not
     * emitted.
     */
    override fun invoke(muteChannels: MuteChannels): w_2<MuteChannels> =
        FlowableFilter(h_2.fromIterable(muteChannels.errors), FunctionAdapter(12, ErrorCodeMatcher as (Any?) -> Any?))
            .flatMapCompletable(TaggedFunctionAdapter(25, DeleteMessagesTask(repository)) as io.reactivex.functions.Function<Any?, io.reactivex.CompletableSource>)
            .andThen(w_2.just(muteChannels))
}
