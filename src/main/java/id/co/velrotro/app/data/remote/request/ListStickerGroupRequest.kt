/*
 * Holds a uid string with a start group id, a group count and a sticker count, all three integers.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class ListStickerGroupRequest(
    @field:c_2("uid")
    val uid: String,
    @field:c_2("startGroupID")
    val startGroupId: Int,
    @field:c_2("groupCount")
    val groupCount: Int,
    @field:c_2("stickerCount")
    val stickerCount: Int
)
