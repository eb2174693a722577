/*
 * Once the thumbnail drawable is ready, it subscribes throttled clicks on the sticker image to
 * MessageActionConsumer2, which gets action code 1, the drawable, the callback and the message.
 */
package app.chat.holder

import android.graphics.drawable.Drawable
import app.action.throttleClicksDefault
import com.jakewharton.rxbinding4.view.clicks
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback
import app.chat.message.ChatMessage

class ThumbnailDrawableCallback(
    private val holder: MediaMessageHolder,
    private val chatCallback: ChatCallback,
    private val message: ChatMessage
) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        val clicksDisposable = holder.stickerImage
            .clicks()
            .throttleClicksDefault()
            .subscribe(MessageActionConsumer2(1, drawable, chatCallback, message))
        // Added to the holder's disposables, so clearing them also stops this click stream.
        holder.disposables.add(clicksDisposable)
    }
}
