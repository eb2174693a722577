package app.chat.holder

import app.chat.message.ChatMessage
import id.co.velrotro.app.page.chat.view.ChatViewHost
import java.io.File

/** Shows a sticker's downloaded file in the row's sticker image, through [ImageLoadAction]. */
class StickerLoadedAction(
    private val holder: MediaMessageHolder,
    private val callback: ChatViewHost.ChatCallback,
    private val metadata: ChatMessage
) : (Any?) -> Unit {
    override fun invoke(file: Any?) {
        ImageLoadAction(holder, callback, metadata).invoke(file as File)
    }
}
