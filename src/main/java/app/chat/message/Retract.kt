/*
 * Retract message payload: the list of message IDs it carries, as Long values.
 */
package app.chat.message

import json.JsonKey

data class Retract(
    @JsonKey("message_ids")
    var messageIds: List<Long>) : ChatMessage()
