package app.chat.message

import json.JsonKey

/**
 * Metadata of a text message: the ids of the users it mentions (null when none) and the version of
 * the mention markup in the text, and the previews of its links.
 */
data class ChatAttachments(
    @JsonKey("mention_user_ids")
    val mentionUserIds: List<Int>?,
    @JsonKey("version")
    val version: Int,
    /** The previews of the text's links (null: not fetched yet). */
    @JsonKey("url_previews")
    val urlPreviews: List<UrlMetadata>? = null
) : ChatMessage()
