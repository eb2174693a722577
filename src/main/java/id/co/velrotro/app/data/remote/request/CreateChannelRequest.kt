/*
 * Immutable holder describing a new channel: avatar, type string, inviter id, name, topic and the
 * member id list. channelType is a plain String, and the companion offers two constants for it.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class CreateChannelRequest(
    @field:c_2("avatar_uri")
    val avatarUrl: String,

    @field:c_2("channel_type")
    val channelType: String,

    @field:c_2("inviter_id")
    val inviterId: Int,

    @field:c_2("name")
    val name: String,

    @field:c_2("topic")
    val topic: String,

    @field:c_2("user_ids")
    val userIds: List<Int>,
) {

    companion object {
        const val CHANNEL_TYPE_DISTINCT = "DISTINCT"
        const val CHANNEL_TYPE_GROUP = "GROUP"
    }
}
