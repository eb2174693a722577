/*
 * Names a channel and a list of Long message ids, with myUserId tagged as user_id.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class RetractMessageRequest(
    @c_2("channel_id") val channelId: Int,
    @c_2("message_ids") val messageIds: List<Long>,
    @c_2("user_id") val myUserId: Int
)
