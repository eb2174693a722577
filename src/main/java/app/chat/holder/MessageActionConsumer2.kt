/*
 * A consumer that ignores the emitted value and interprets three untyped arguments by kind. Kind 0
 * reads them as message, audio holder and uri: an expired message shows a toast, otherwise the
 * holder's player plays the uri. Any other kind reads them as drawable, callback and message: a
 * stopped animatable drawable is started, and anything else fires the sticker callback.
 */
package app.chat.holder

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import android.graphics.drawable.Animatable as AnimatableDrawable
import app.chat.message.ChatMessage
import app.chat.message.Sticker
import app.model.Message2
import app.rx.Consumer2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost

class MessageActionConsumer2(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : Consumer2 {

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // Arguments must match the kind's expected types and order, or these casts throw
                // ClassCastException.
                val m = first as Message2
                val h = second as AudioMessageViewHolder2
                val u = third as Uri
                if (m.isExpired()) {
                    Toast.makeText(h.itemView.context, h.itemView.context.getString(R.string.Toast_ServerNoAudioMessage), Toast.LENGTH_SHORT).show()
                } else {
                    h.player.play(h.itemView.context, u)
                }
            }

            else -> {
                val d = first as Drawable
                val c = second as ChatViewHost.ChatCallback
                val meta = third as ChatMessage

                if (d is AnimatableDrawable && !d.isRunning) {
                    d.start()
                } else {
                    c.onStickerClicked(
                        meta as Sticker
                    )
                }
            }
        }
    }
}
