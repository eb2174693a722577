/*
 * Holds a uid string together with an integer sticker group id.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class DetailStickerGroupRequest(
    @field:c_2("uid")
    val uid: String,
    @field:c_2("groupID")
    val groupId: Int
)
