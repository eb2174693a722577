package id.co.velrotro.app.page.group.list

import app.chat.message.ImageMetadata
import app.chat.message.VideoMetadata

/** The thumbnail a shared photo or video opens its preview with. */
internal fun ImageMetadata.getThumbnail(): String = thumbUrl

internal fun VideoMetadata.getThumbnail(): String = thumbUrl
