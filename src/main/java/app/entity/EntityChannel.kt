/*
 * Holds a stored channel record and builds the domain Channel from it, turning the stored type
 * string into a ChannelType; two nested records each carry only a subset of its fields.
 */
package app.entity

import app.model.Channel
import app.model.ChannelType
import java.util.Date

data class EntityChannel(
    val channelId: Int,

    val avatarUrl: String,

    val channelType: String,

    val createdAt: Date,

    val updatedAt: Date,

    val name: String,

    val topic: String,

    val userIds: List<Int>,

    val isShown: Boolean,

    val distinctUserId: Int?,

    val isMuted: Boolean,

    val adminUserIds: List<Int>,

    val syncMessageId: Long?,

    val tempUnreadCount: Int,

    val isOfficial: Boolean
) {
    /**
     * Builds a Channel from these fields; channelType is the only one translated rather than
     * copied.
     */
    fun toDomainModel() = Channel(
        channelId = channelId,
        avatarUrl = avatarUrl,
        channelType = when (channelType) {
            // Compares the string with each type's value by equality; any other string yields
            // UnknownChannelType instead of failing.
            ChannelType.DistinctChannelType.value -> ChannelType.DistinctChannelType
            ChannelType.GroupType.value -> ChannelType.GroupType
            else -> ChannelType.UnknownChannelType
        },
        createdAt = createdAt,
        updatedAt = updatedAt,
        name = name,
        topic = topic,
        userIds = userIds,
        isShown = isShown,
        isMuted = isMuted,
        adminUserIds = adminUserIds,
        syncMessageId = syncMessageId,
        tempUnreadCount = tempUnreadCount,
        isOfficial = isOfficial
    )

    /**
     * Keeps the id plus the descriptive and membership fields, without timestamps, flags or
     * counters.
     */
    data class PartialFields(
        val channelId: Int,
        val avatarUrl: String,
        val name: String,
        val topic: String,
        val userIds: List<Int>,
        val distinctUserId: Int?,
        val adminUserIds: List<Int>,
    )

    /**
     * Pairs a channel id with an updatedAt that, unlike the full record's, may be null.
     */
    data class PartialFields2(
        val channelId: Int,
        val updatedAt: Date?
    )
}
