package app.callbacks2

import app.dispatch2.ItemsCallback
import app.model.ChannelDetail
import io.reactivex.Maybe

/**
 * Wraps a list in a Maybe created from ItemsCallback. The cast is unchecked, so it assumes every
 * element is a ChannelDetail and fails only when an element is used.
 */
object ListWrapper : (List<Any?>) -> Maybe<ChannelDetail> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: List<Any?>): Maybe<ChannelDetail> {
        val callback = ItemsCallback(list as List<ChannelDetail>)
        return Maybe.create(callback)
    }
}
