package id.co.velrotro.app.data.remote.request

import app.chat.message.VoIPStatus as VoipType
import gh.c_2

/**
 * senderAvatarUrl and time are nullable but have no defaults, so every argument must be passed.
 * voipType is a VoipType (a call starts) or a CallEndStatus (how it ended); Gson writes either
 * under its JSON name.
 */
class VoIPTypeRequest(
    @c_2("channel_id") val channelId: Int,
    @c_2("client_message_id") val clientMessageId: String,
    @c_2("is_video") val isVideo: Boolean,
    @c_2("sender_avatar_url") val senderAvatarUrl: String?,
    @c_2("sender_id") val senderId: Int,
    @c_2("sender_name") val senderName: String,
    @c_2("sender_phone") val senderPhone: String,
    @c_2("voip_type") val voipType: Any,
    @c_2("time") val time: Int?
)
