/*
 * Supplies a Maybe that emits only the first element of the given list.
 */
package app.dispatch2

import app.model.ChannelDetail

class ItemsCallback(val items: List<ChannelDetail>) : io.reactivex.MaybeOnSubscribe<ChannelDetail> {

    override fun subscribe(callback: io.reactivex.MaybeEmitter<ChannelDetail>) {
        val item = items.firstOrNull()
        if (item != null) {
            callback.onSuccess(item)
        } else {
            // An empty list completes the Maybe with no value instead of signalling an error.
            callback.onComplete()
        }
    }
}
