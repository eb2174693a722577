/*
 * Pairs an Int sticker pack id with an Int user id.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class StickerRecordRequest(
    @c_2("sticker_pack_id") val stickerPackId: Int,
    @c_2("user_id") val userId: Int
)
