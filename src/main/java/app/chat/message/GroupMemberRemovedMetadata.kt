package app.chat.message

import json.JsonKey
import java.util.ArrayList

/**
 * Built for SystemType messages whose subType is "SysMsg_RemoveMember": who removed and whom.
 */
data class GroupMemberRemovedMetadata(
    @JsonKey("nickname")
    var nickname: String,
    @JsonKey("members")
    var members: ArrayList<String>
) : ChatMessage()
