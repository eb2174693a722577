/*
 * Stores the conference list carried by a chat event through the shared media repository. Once
 * storing completes, it runs DeferredAction. That completion then becomes a single whose value
 * comes from ValueSupplier over the same event.
 */
package app.chat2

import app.chat.recent.DeferredAction
import yt.ChatEventData
import app.supplier.ValueSupplier
import io.reactivex.internal.operators.completable.CompletableToSingle

class SharedMediaMapper(
    val useCase: SharedMediaUseCase
) : Function1<
        ChatEventData,
        dv.a0_2<List<app.model.Message2>>
> {
    override fun invoke(
        it: ChatEventData
    ): dv.a0_2<List<app.model.Message2>> {
        val stored = useCase.sharedMediaRepository.saveSelectedConferenceList(
            it.data
        ).doOnComplete(
            DeferredAction(
                useCase,
                2,
                it
            )
        )
        return CompletableToSingle(
            stored,
            ValueSupplier(
                2,
                it
            ),
            null
        )
    }
}
