/*
 * On any Throwable, stops the animation of its sticker view holder; the error itself is dropped.
 */
package app.chat.ui

import app.chat.ui.StickerGridAdapter.StickerViewHolder
import kotlin.jvm.internal.Lambda

class ErrorCallback(private val callback: StickerViewHolder) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback.stopAnimation()
    }
}
