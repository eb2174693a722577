/*
 * Extension that maps ApiDetailStickerGroup to DetailStickerGroup; JvmName keeps the JVM class
 * name ApiListStickerResponseKt for this file.
 */
@file:JvmName("ApiListStickerResponseKt")

package id.co.velrotro.app.data.remote.response

import app.model.DetailSticker
import app.model.DetailStickerGroup

fun ApiDetailStickerGroup.toDetailStickerGroup() = DetailStickerGroup(
    groupId = groupId,
    title = title,
    expireDate = expireDate,
    stickerUrls = stickerUrls.map {
        // Each sticker keeps its id, image URI and keyword, in the list's order.
        DetailSticker(
            stickerId = it.stickerId,
            imageUri = it.imageUri,
            keyword = it.keyword
        )
    }
)
