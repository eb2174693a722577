/*
 * Payload the parser builds for the system subtype SysMsg_CallTurnOn: a list of nicknames.
 */
package app.chat.message

import json.JsonKey

data class SystemCallTurnOn(
    @JsonKey("nickname")
    val nickname: List<String>
) : ChatMessage()
