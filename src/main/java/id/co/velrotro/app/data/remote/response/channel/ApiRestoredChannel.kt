/*
 * Holds a channel as read from a JSON response, with each snake_case key bound to a Kotlin
 * property through JsonKey.
 */
package id.co.velrotro.app.data.remote.response.channel

import json.JsonKey
import id.co.velrotro.app.data.remote.response.ApiMessage

/**
 * Unlike ApiActiveChannel, latestMessage is not nullable and the record adds last_read_message_id,
 * unreadCount and isOfficial; isOfficial arrives as an Int rather than a Boolean, so callers
 * compare it with a number themselves.
 */
data class ApiRestoredChannel(
    @JsonKey("avatar_url")                    val avatarUrl               : String,
    @JsonKey("channel_type")                  val channelType             : String,
    @JsonKey("id")                            val id                      : Int,
    @JsonKey("last_read_message_id")          val lastReadMessageId       : Long,
    @JsonKey("last_delivered_message_id")     val lastDeliveredMessageId  : Long,
    @JsonKey("latest_message")                val latestMessage           : ApiMessage,
    @JsonKey("name")                          val name                    : String,
    @JsonKey("unread_count")                  val unreadCount             : Int,
    @JsonKey("is_official")                   val isOfficial              : Int
)
