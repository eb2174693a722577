package app.model

import java.io.Serializable
import java.util.Date

/**
 * A chat channel (a direct chat or a group) as stored and shown; syncMessageId is the id of the
 * latest message that the channel has been synced up to.
 */
data class Channel(
    val channelId: Int,
    val avatarUrl: String,
    val channelType: ChannelType,
    val createdAt: Date?,
    val updatedAt: Date?,
    val name: String,
    val topic: String,
    val userIds: List<Int>,
    val isShown: Boolean,
    val isMuted: Boolean,
    val adminUserIds: List<Int>,
    val syncMessageId: Long?,
    val tempUnreadCount: Int,
    val isOfficial: Boolean,
) : ContactListItem, Serializable
