/*
 * When invoked with a disposable, which it ignores, clears Glide's load on the sticker image.
 */
package app.chat.holder

import com.bumptech.glide.Glide
import io.reactivex.rxjava3.disposables.Disposable

class GlideClearAction(private val holder: MediaMessageHolder) : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {
        Glide.with(holder.itemView.context).clear(holder.stickerImage)
    }
}
