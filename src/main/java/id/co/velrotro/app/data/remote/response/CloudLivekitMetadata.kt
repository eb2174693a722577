/*
 * Holds one call push as an immutable value: caller, channel, video flag, sender details, and the
 * LiveKit room name, server URL and join token for joining the call.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2

/**
 * Ids here are Int, unlike the String ids of the chat message push.
 */
data class CloudLivekitMetadata(
    @c_2("caller_user_id") val callerUserId: Int,
    @c_2("channel_id") val channelId: Int,
    @c_2("client_message_id") val clientMessageId: String,
    @c_2("is_video") val isVideo: Boolean,
    @c_2("livekit_join_token") val livekitJoinToken: String,
    @c_2("livekit_room_name") val livekitRoomName: String,
    @c_2("livekit_url") val livekitUrl: String,
    @c_2("push_type") val pushType: String,
    @c_2("sender_avatar_url") val senderAvatarUrl: String,
    @c_2("sender_id") val senderId: Int,
    @c_2("sender_name") val senderName: String,
    @c_2("sender_phone") val senderPhone: String,
    @c_2("voip_type") val voipType: String,
    @c_2("uuid") val uuid: String,
)
