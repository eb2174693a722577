/*
 * Chat message carrying a list of video attachments under the attachment key.
 */
package app.chat.message

import json.JsonKey

data class VideoContent(
    @JsonKey("attachment")
    val attachment: List<VideoMetadata>
) : ChatMessage() {
    override fun toString(): String = "Video(attachment=${attachment})"
}
