/*
 * Chat message carrying a list of image attachments under the attachment key.
 */
package app.chat.message

import json.JsonKey

data class ImageContent(
    @JsonKey("attachment")
    val attachment: List<ImageMetadata>
) : ChatMessage() {
    override fun toString(): String = "Image(attachment=${attachment})"
}
