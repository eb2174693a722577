/*
 * Builds the request entry for one attached video from its metadata, carrying its URL, its length
 * and an optional caption.
 */
package id.co.velrotro.app.data.remote.request.message

import gh.c_2
import app.chat.message.VideoMetadata

data class VideoMetadataRequest(
    @c_2("uri")
    val uri: String,
    @c_2("video_length")
    val duration: Int,
    @c_2("caption")
    val caption: String?,
) {
    companion object {
        /**
         * videoLength goes into duration unchanged, and a null caption stays null.
         */
        fun fromVideoMetadata(metadata: VideoMetadata) = VideoMetadataRequest(
            uri = metadata.url,
            duration = metadata.videoLength,
            caption = metadata.caption,
        )
    }
}
