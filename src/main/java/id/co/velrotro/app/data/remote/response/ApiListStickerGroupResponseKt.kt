/*
 * JvmName sets the JVM class to ApiListStickerGroupResponseKt instead of the default
 * ApiListStickerGroupResponseKtKt; the extension copies group fields into StickerGroup.
 */
@file:JvmName("ApiListStickerGroupResponseKt")

package id.co.velrotro.app.data.remote.response

import app.model.StickerGroup
import app.model.StickerImage

fun ApiStickerGroup.toStickerGroup() = StickerGroup(
    groupId = groupId,
    title = title,
    expireDate = expireDate,
    stickerUrls = stickerUrls.map {
        // Only imageUri is kept from each sticker URL entry.
        StickerImage(
            imageUri = it.imageUri
        )
    }
)
