package app.dispatch2

import app.model.ChannelDetail
import collections.CollectionUtils2
import events.ListenerQueue
import optional.OptionalCall
import reactive.ItemSource

class ItemsCallback(val items: List<ChannelDetail>) : ListenerQueue.Event, ItemSource {
    override fun invoke(payload: Any?) {
        (payload as com.google.android.exoplayer2.w_2.c_2).b0(items)
    }

    override fun subscribe(callback: OptionalCall.Emitter) {
        // Emits only the first item, and an empty list completes with no value.
        val item = CollectionUtils2.firstOrNull(items) as ChannelDetail?
        if (item != null) {
            callback.onSuccess(item)
        } else {
            callback.onComplete()
        }
    }
}
