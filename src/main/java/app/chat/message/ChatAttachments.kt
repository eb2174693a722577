package app.chat.message

import json.JsonKey

/**
 * Metadata of a text message: the ids of the users it mentions ([linkDetails], null when none)
 * and the [level] of the text format.
 */
data class ChatAttachments(
    @JsonKey("mention_user_ids")
    val linkDetails: List<Int>?,
    @JsonKey("level")
    val level: Int
) : ChatMessage()
