/*
 * Given a drawable, subscribes a debounced stream built from the holder's sticker image, so that
 * each emission passes that drawable and the message metadata to the chat callback.
 */
package app.chat.holder

import aj.a_2
import android.graphics.drawable.Drawable
import app.action.debounceOneSecond
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.chat.message.ChatMessage

class DrawableCallback(private val holder: TextMessageViewHolder2, private val callback: ChatViewHost.ChatCallback, private val metadata: ChatMessage) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        c2_2.g(a_2.a(holder.stickerImage)
            .debounceOneSecond()
            .subscribe { callback.onStickerClicked(drawable, metadata) }, holder.disposables)
    }
}
