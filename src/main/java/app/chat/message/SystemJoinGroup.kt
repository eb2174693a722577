/*
 * Payload for the system subtype SysMsg_PN_AddToGroup: an inviter string plus a list of nicknames.
 */
package app.chat.message

import json.JsonKey
import java.util.ArrayList

data class SystemJoinGroup(
    @JsonKey("inviter")
    var inviter: String,
    @JsonKey("nickname")
    var nickname: ArrayList<String>) : ChatMessage()
