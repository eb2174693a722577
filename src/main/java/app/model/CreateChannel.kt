/*
 * Carries a created channel's fields and converts them into a Channel. The conversion maps the
 * type string to a ChannelType and picks the last update time from the system message when that
 * message has one.
 */
package app.model

import java.util.Date

data class CreateChannel(
    val avatarUrl: String,
    val channelType: String,
    val createdAt: Date?,
    val id: Int,
    val sysMessage: Message2?,
    val name: String,
    val topic: String,
    val updatedAt: Date?,
    val userIds: ArrayList<Int>
) {
    fun toChannelParams(): Channel {
        // 判断转换
        val channelT = if (this.channelType == ChannelType.DistinctChannelType.value) {
            // Only an exact match with DistinctChannelType's or GroupType's value selects that
            // type. Any other string, including an empty one, becomes UnknownChannelType.
            ChannelType.DistinctChannelType
        } else if (this.channelType == ChannelType.GroupType.value) {
            ChannelType.GroupType
        } else {
            ChannelType.UnknownChannelType
        }
        // Prefer the system message's time, fall back to updatedAt
        val lastUpdateAt: Date? = if (this.sysMessage?.createdAt == null) {
            this.updatedAt
        } else {
            this.sysMessage.createdAt
        }
        // Arguments without names fill the constructor by position. syncMessageId is null when
        // there is no sysMessage, and admins start empty.
        return Channel(
            this.id,
            this.avatarUrl,
            channelType = channelT,
            createdAt = this.createdAt,
            updatedAt = lastUpdateAt,
            this.name,
            this.topic,
            userIds = userIds,
            true,
            isMuted = false,
            adminUserIds = emptyList(),
            syncMessageId = this.sysMessage?.id,
            0,
            false,
        )
    }
}
