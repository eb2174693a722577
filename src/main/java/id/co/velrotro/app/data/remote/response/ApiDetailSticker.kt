/*
 * Describes one sticker by its id, image location and keyword.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2

class ApiDetailSticker(
    @c_2("stickerID")
    val stickerId: Long,
    @c_2("imageURI")
    val imageUri: String,
    @c_2("keyword")
    val keyword: String
)
