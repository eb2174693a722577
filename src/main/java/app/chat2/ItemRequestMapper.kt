/*
 * Fetches the media-center item for an id and returns it as a Flowable. Any error is replaced by
 * the value from ValueMapper(4).
 */
package app.chat2

import app.mapping.ValueMapper
import io.reactivex.internal.operators.single.SingleOnErrorReturn

class ItemRequestMapper(private val store: MediaCenterUseCase) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any = SingleOnErrorReturn(
            store.repository.getMediaCenterItem(p1),
            ValueMapper(4),
            null).toFlowable()
}
