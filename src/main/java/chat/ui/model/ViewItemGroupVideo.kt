/*
 * Video metadata with expiry and all-uploaded flags, compared by value.
 */
package chat.ui.model

import app.chat.message.VideoMetadata

data class ViewItemGroupVideo(
    val isExpired: Boolean,
    val isAllImagesUploaded: Boolean,
    val videoMetadata: VideoMetadata
)
