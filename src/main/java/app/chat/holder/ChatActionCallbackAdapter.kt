/*
 * Maps image-group callbacks onto the chat callback for one fixed message. An item click forwards
 * its position with the message. A message click resolves a display name from the image metadata
 * and sends it with the message's channel id and client id. A long click ignores the metadata and
 * hands the message to onMessageRetry.
 */
package app.chat.holder

import app.chat.message.ImageMetadata
import app.fragment.FragmentShowHelper
import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.model.Message

class ChatActionCallbackAdapter(
    private val callback: ChatViewHost.ChatCallback,
    private val message: Message
) : GroupImageViewHolder2.GroupImageCallback {

    override fun onItemClicked(position: Int) {
        callback.onBubbleClicked(position, message)
    }

    override fun onMessageClicked(metadata: ImageMetadata) {
        val displayName = FragmentShowHelper.resolveName(metadata)
        callback.onReplyClicked(message.channelId, displayName, message.clientMessageId)
    }

    override fun onMessageLongClicked(metadata: ImageMetadata) {
        callback.onMessageRetry(message)
    }
}
