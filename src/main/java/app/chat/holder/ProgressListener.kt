/*
 * Forwards each image index selected in a GroupImageViewHolder to the chat callback, together with
 * the message fixed at construction.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.model.Message

class ProgressListener(
    private val chatView: ChatViewHost.ChatCallback,
    private val message: Message
) : GroupImageViewHolder.ImageIndexListener {

    override fun onIndexSelected(index: Int) {
        chatView.onImageIndexChanged(index, message)
    }
}
