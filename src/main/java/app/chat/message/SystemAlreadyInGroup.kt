/*
 * Payload the parser builds for the system subtype SysMsg_AlreadyInGroup: a list of nicknames.
 */
package app.chat.message

import json.JsonKey

data class SystemAlreadyInGroup(
    @JsonKey("nickname")
    val nickname: List<String>
) : ChatMessage()
