package id.co.velrotro.app.data.remote.response

import json.JsonKey

/**
 * Holds a channel info change in which avatar_url and name may be null. The user_id key maps to
 * the single Int property userIds.
 */
class MqttChangeChannelInfoResponse(
    @JsonKey("push_type")
    val pushType: String,

    @JsonKey("channel_id")
    val channelId: Int,

    @JsonKey("avatar_url")
    val avatarUrl: String?,

    @JsonKey("name")
    val name: String?,

    @JsonKey("user_id")
    val userIds: Int
)
