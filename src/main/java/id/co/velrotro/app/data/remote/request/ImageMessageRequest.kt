/*
 * Immutable holder naming a sender, room and message by string ids, plus original and preview URL
 * strings for one image.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class ImageMessageRequest(
    @field:c_2("senderID")
    val senderId: String,
    @field:c_2("roomID")
    val chatRoomId: String,
    @field:c_2("messageID")
    val messageId: String,

    @field:c_2("originalUrl")
    val originalUrl: String,
    @field:c_2("previewUrl")
    val previewUrl: String
)
