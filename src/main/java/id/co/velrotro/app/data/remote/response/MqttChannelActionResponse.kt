/*
 * Holds a push payload that applies one action to a channel for a list of user ids.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class MqttChannelActionResponse(
    @JsonKey("push_type")
    val pushType: String,

    @JsonKey("channel_id")
    val channelId: Int,

    @JsonKey("user_ids")
    val userIds: List<Int>
)
