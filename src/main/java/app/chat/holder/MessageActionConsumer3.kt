/*
 * Consumer that ignores the emitted value and calls the chat callback method for one message type,
 * chosen by s.
 */
package app.chat.holder

import app.model.Message
import hv.e_2
import id.co.velrotro.app.page.chat.view.ChatViewHost

class MessageActionConsumer3(
    private val c: ChatViewHost.ChatCallback,
    private val msg: Message,
    private val s: Int
) : e_2<Any?> {
    /**
     * The mapping for s is 0 sticker, 1 survey, 2 file, 3 image and 4 album at index 0; any other
     * value means video.
     */
    override fun accept(p0: Any?) =
        when (s) {
            0 -> c.onStickerClicked(msg)
            1 -> c.onSurveyClicked(msg)
            2 -> c.onFileClicked(msg)
            3 -> c.onImageClicked(msg)
            4 -> c.onAlbumClicked(0, msg)
            else -> c.onVideoClicked(msg)
        }
}
