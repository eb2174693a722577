/*
 * Holds a channel record from JSON and maps it to the Channel model by resolving the type string,
 * parsing the creation time and giving the local-only fields fixed starting values.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.parse
import app.model.Channel
import app.model.ChannelType
import json.JsonKey

class ApiChannel(
    @JsonKey("avatar_url") val avatarUrl: String,
    @JsonKey("channel_type") val channelType: String,
    @JsonKey("id") val channelId: Int,
    @JsonKey("created_at") val createdAt: String,
    @JsonKey("name") val name: String,
    @JsonKey("topic") val topic: String,
    @JsonKey("user_ids") val userIds: List<Int>,
    @JsonKey("admin_user_ids") val adminUserIds: List<Int>,
    @JsonKey("last_message_id") val lastMessageId: Long,
    @JsonKey("is_official") val isOfficial: Int,
) {
    /**
     * createdAt is parsed twice, so a new Channel has equal createdAt and updatedAt; isShown true,
     * isMuted false and tempUnreadCount 0 are not read from JSON; lastMessageId becomes
     * syncMessageId; isOfficial is true only for exactly 1, so 0, 2 or any other integer gives
     * false.
     */
    fun toChannel() = Channel(
        channelId = channelId,
        avatarUrl = avatarUrl,
        channelType = channelType.let {
            // Compares the string with each known type's value; a string matching neither maps to
            // UnknownChannelType, so an unrecognized type does not throw.
            when (it) {
                ChannelType.DistinctChannelType.value -> ChannelType.DistinctChannelType
                ChannelType.GroupType.value -> ChannelType.GroupType
                else -> ChannelType.UnknownChannelType
            }
        },
        createdAt = createdAt.parse(),
        updatedAt = createdAt.parse(),
        name = name,
        topic = topic,
        userIds = userIds,
        isShown = true,
        isMuted = false,
        adminUserIds = adminUserIds,
        syncMessageId = lastMessageId,
        tempUnreadCount = 0,
        isOfficial = isOfficial == 1
    )
}
