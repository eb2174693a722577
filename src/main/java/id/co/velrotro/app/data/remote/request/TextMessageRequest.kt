/*
 * Holds sender, room and message ids plus text, all as strings, under camelCase keys such as
 * senderID and roomID.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class TextMessageRequest(
    @c_2("senderID") val senderId: String,
    @c_2("roomID") val chatRoomId: String,
    @c_2("messageID") val messageId: String,
    @c_2("text") val text: String,
)
