/*
 * Observer that calls the sticker fragment's updateSendState on every change, ignoring the emitted
 * value, even null.
 */
package app.chat.ui

import kotlin.jvm.internal.Lambda

class RefreshOnInvoke(private val adapter: StickerFragment) : Lambda<Unit>(1), Function1<Int?, Unit>, androidx.lifecycle.Observer<Int?> {
    override fun invoke(integer: Int?) {
        adapter.updateSendState(adapter)
    }

    override fun onChanged(value: Int?) = invoke(value)
}
