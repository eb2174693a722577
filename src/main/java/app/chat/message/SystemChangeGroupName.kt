/*
 * Payload for the system subtype SysMsg_ChangeGroupName: a list of nicknames plus a channel name.
 */
package app.chat.message

import json.JsonKey
import java.util.ArrayList

data class SystemChangeGroupName(
    @JsonKey("nickname")
    val nickname: ArrayList<String>,
    @JsonKey("channel_name")
    val channelName: String) : ChatMessage()
