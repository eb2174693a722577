/*
 * Routes an event to a chat callback chosen by kind, ignoring the event value: 0 opens a POI by
 * id, 1 a sticker, any other value shares the sticker.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.chat.message.ChatMessage
import app.chat.message.PoiMetadata
import app.chat.message.Sticker

class ActionConsumer(
    private val callback: ChatViewHost.ChatCallback,
    private val metadata: ChatMessage,
    private val kind: Int
) : hv.e_2<Any?> {
    override fun accept(it: Any?) {
        when (kind) {
            // Each branch casts metadata, so kind must match its metadata type or the cast throws.
            0 -> callback.onPoiClick((metadata as PoiMetadata).poiId)
            1 -> callback.onStickerClick(metadata as Sticker)
            else -> callback.onShareStickerClick(metadata as Sticker)
        }
    }
}
