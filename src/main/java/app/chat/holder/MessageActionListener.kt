/*
 * Adapts a video holder's action callback to ChatViewHost.ChatCallback by adding the message bound
 * at construction. Selection forwards only the message, while retry forwards channelId,
 * clientMessageId and the video converted by toGlideModel.
 */
package app.chat.holder

import app.model.Message2
import app.chat.message.VideoMetadata
import app.mapper.toGlideModel
import id.co.velrotro.app.page.chat.view.ChatViewHost

class MessageActionListener(
    private val callback: ChatViewHost.ChatCallback,
    private val message: Message2
) : VideoMessageViewHolder.MessageActionCallback {
    override fun onPositionSelected(position: Int) {
        callback.onPositionSelected(position, message)
    }

    override fun onVideoSelected(video: VideoMetadata) {
        callback.onVideoSelected(message)
    }

    override fun onVideoRetry(video: VideoMetadata) {
        callback.onVideoRetry(message.channelId, video.toGlideModel(), message.clientMessageId)
    }
}
