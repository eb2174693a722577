/*
 * Chat message carrying a list of document attachments under the attachment key.
 */
package app.chat.message

import json.JsonKey

data class DocumentContent(
    @JsonKey("attachment")
    val attachment: List<DocumentMetadata>
) : ChatMessage() {
    override fun toString(): String = "Document(attachment=${attachment})"
}
