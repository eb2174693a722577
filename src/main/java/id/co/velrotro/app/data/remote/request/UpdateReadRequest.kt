/*
 * Pairs a Long last message id with the Int id of a user.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class UpdateReadRequest(
    @c_2("last_message_id") val lastMessageId: Long,
    @c_2("user_id") val userId: Int
)
