/*
 * Immutable holder naming a sender, room and message by string ids, plus a list of contact UserUid
 * values. Java serialization also needs every UserUid element to be Serializable.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2
import java.io.Serializable

class ContactMessageRequest(
    @field:c_2("senderID")
    val senderId: String,
    @field:c_2("roomID")
    val chatRoomId: String,
    @field:c_2("messageID")
    val messageId: String,
    @field:c_2("contactUserID")
    val contactUserIds: List<UserUid>,
) : Serializable
