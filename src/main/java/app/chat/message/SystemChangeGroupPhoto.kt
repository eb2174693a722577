/*
 * Payload the parser builds for the system subtype SysMsg_ChangeGroupPhoto: a list of nicknames.
 */
package app.chat.message

import json.JsonKey
import java.util.ArrayList

data class SystemChangeGroupPhoto(
    @JsonKey("nickname")
    var nickname: ArrayList<String>) : ChatMessage()
