/*
 * Holds sender, room and message ids plus duration and URL, keyed in camelCase unlike the
 * snake_case keys of the other requests.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class AudioMessageRequest(
    @c_2("senderID")
    val senderId: String,
    @c_2("roomID")
    val chatRoomId: String,
    @c_2("messageID")
    val messageId: String,
    @c_2("duration")
    val duration: Int,
    @c_2("originalUrl")
    val originalUrl: String
)
