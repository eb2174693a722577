/*
 * Payload the parser builds for the system subtype SysMsg_PN_FriendJoined: a list of nicknames.
 */
package app.chat.message

import json.JsonKey

data class SystemJoinFriend(
    @JsonKey("nickname")
    val nickname: List<String>
) : ChatMessage()
