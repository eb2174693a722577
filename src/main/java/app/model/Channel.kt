package app.model

import java.io.Serializable
import java.util.Date

/** A chat channel (a direct chat or a group) as the server and the local store know it. */
data class Channel(
    val channelId: Int,
    val avatarUrl: String,
    val channelType: ChannelType,
    val createdAt: Date,
    val updatedAt: Date,
    val name: String,
    val topic: String,
    val userIds: List<Int>,
    val isShown: Boolean,
    val isMuted: Boolean,
    val adminUserIds: List<Int>,
    val syncMessageId: Long?,
    val tempUnreadCount: Int,
    val isOfficial: Boolean
) : Serializable
