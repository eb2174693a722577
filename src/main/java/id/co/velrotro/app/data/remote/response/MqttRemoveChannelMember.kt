/*
 * Holds a push listing the user ids removed from one channel.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class MqttRemoveChannelMember(
    @JsonKey("push_type") val pushType: String,
    @JsonKey("channel_id") val channelId: Int,
    @JsonKey("user_ids") val userIds: List<Int>
)
