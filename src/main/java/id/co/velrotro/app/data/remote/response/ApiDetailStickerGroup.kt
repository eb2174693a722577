/*
 * Groups ApiDetailSticker entries under an id, a title and an expireDate typed as a Date.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2
import java.util.Date

class ApiDetailStickerGroup(
    @c_2("groupID")
    val groupId: Long,
    @c_2("title")
    val title: String,
    @c_2("expireDate")
    val expireDate: Date,
    @c_2("listSticker")
    val stickerUrls: List<ApiDetailSticker>
)
