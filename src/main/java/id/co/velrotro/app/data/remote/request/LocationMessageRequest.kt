/*
 * Immutable holder naming a sender, room and message by string ids, plus an address, a title and
 * two Double coordinates. The coordinates are stored exactly as passed, with no range check in
 * this class.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class LocationMessageRequest(
    @field:c_2("senderID")
    val senderId: String,
    @field:c_2("roomID")
    val chatRoomId: String,
    @field:c_2("messageID")
    val messageId: String,
    @field:c_2("address")
    val address: String,
    @field:c_2("title")
    val title: String,
    @field:c_2("latitude")
    val latitude: Double,
    @field:c_2("longtitude")
    val longtitude: Double
)
