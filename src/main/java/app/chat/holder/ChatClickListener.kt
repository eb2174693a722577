/*
 * Ignores the emitted value and forwards a click. Kind 0 reports the PoiMetadata's poiId, and any
 * other kind reports the message as a Sticker. A message that does not match its kind throws
 * ClassCastException.
 */
package app.chat.holder

import app.chat.message.ChatMessage
import app.chat.message.PoiMetadata
import app.chat.message.Sticker
import id.co.velrotro.app.page.chat.view.ChatViewHost
import io.reactivex.functions.Consumer

class ChatClickListener(
    private val callback: ChatViewHost.ChatCallback,
    private val metadata: ChatMessage,
    private val kind: Int,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> callback.onPoiClicked((metadata as PoiMetadata).poiId)
            else -> callback.onStickerClicked(metadata as Sticker)
        }
    }
}
