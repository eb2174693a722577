/*
 * Immutable holder naming a sender, room and message by string ids, plus a document's file name
 * and download URL string.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class DocumentMessageRequest(
    @field:c_2("senderID")
    val senderId: String,
    @field:c_2("roomID")
    val chatRoomId: String,
    @field:c_2("messageID")
    val messageId: String,
    @field:c_2("filename")
    val fileName: String,
    @field:c_2("downloadUrl")
    val downloadUrl: String
)
