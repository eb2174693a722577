/*
 * Holds one channel as read from a JSON response, with each property bound to its snake_case key
 * through JsonKey.
 */
package id.co.velrotro.app.data.remote.response.channel

import json.JsonKey
import id.co.velrotro.app.data.remote.response.ApiMessage

/**
 * Only message is nullable, so a channel without one still maps; the message ids are Long while
 * the channel id is Int.
 */
data class ApiActiveChannel(
    @JsonKey("avatar_url") val avatarUrl              : String,
    @JsonKey("channel_type") val channelType          : String,
    @JsonKey("id") val id                             : Int,
    @JsonKey("last_message_id") val lastMessageId     : Long,
    @JsonKey("last_delivered_message_id") val lastDeliveredMessageId: Long,
    @JsonKey("message") val message                   : ApiMessage?,
    @JsonKey("name") val name                         : String
)
