package app.chat.message

import json.JsonKey

/**
 * Metadata of a text message: the ids of the users it mentions (null when none) and the version of
 * the mention markup in the text.
 */
data class ChatAttachments(
    @JsonKey("mention_user_ids")
    val mentionUserIds: List<Int>?,
    @JsonKey("version")
    val version: Int
) : ChatMessage()
