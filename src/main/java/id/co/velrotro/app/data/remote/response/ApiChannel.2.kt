/*
 * Converts a Channel into an EntityChannel, first working out the distinct partner id when the
 * caller gives their own user id.
 */
package id.co.velrotro.app.data.remote.response

import app.entity.EntityChannel
import app.model.Channel
import app.model.ChannelType

// Distinct channels keep the id of the first member other than myUserId.
fun Channel.toEntityChannel(myUserId: Int): EntityChannel {

    var distinctUserId: Int? =
        (if (channelType is ChannelType.DistinctChannelType) userIds.firstOrNull {
            it != myUserId
        } else null)
    // distinctUserId is Int?, so this call picks the nullable overload below instead of recursing.
    return toEntityChannel(distinctUserId)

}

/**
 * A missing createdAt becomes Date(0), and a missing updatedAt falls back to createdAt, then to
 * Date(0).
 */
fun Channel.toEntityChannel(distinctUserId: Int?= null): EntityChannel =
    EntityChannel(
        channelId=channelId,
        avatarUrl=avatarUrl,
        channelType=channelType.value,
        createdAt=createdAt ?: java.util.Date(0),
        updatedAt=updatedAt ?: createdAt ?: java.util.Date(0),
        name=name,
        topic=topic,
        userIds=userIds,
        isShown=isShown,
        distinctUserId=distinctUserId,
        isMuted=isMuted,
        adminUserIds= adminUserIds,
        syncMessageId = syncMessageId,
        tempUnreadCount = tempUnreadCount,
        isOfficial = isOfficial
    )
