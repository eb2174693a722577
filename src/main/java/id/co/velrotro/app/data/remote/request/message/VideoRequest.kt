/*
 * Turns the attachments of a video message into a request list through
 * VideoMetadataRequest.fromVideoMetadata, with one entry per attachment.
 */
package id.co.velrotro.app.data.remote.request.message

import gh.c_2
import app.chat.message.VideoContent

data class VideoRequest(
    @c_2("attachment")
    val attachment: List<VideoMetadataRequest>
) {
    companion object {
        /**
         * Order is kept, and a message with no attachments yields an empty list.
         */
        fun fromMetadata(video: VideoContent) = VideoRequest(
            attachment = video.attachment.map { VideoMetadataRequest.fromVideoMetadata(it) }
        )
    }
}
