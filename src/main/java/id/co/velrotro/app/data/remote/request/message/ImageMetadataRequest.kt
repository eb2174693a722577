/*
 * Builds the request entry for one attached image from its metadata, keeping its URL and its
 * optional caption.
 */
package id.co.velrotro.app.data.remote.request.message

import gh.c_2
import app.chat.message.ImageMetadata

data class ImageMetadataRequest(
    @c_2("uri")
    val uri: String,
    @c_2("caption")
    val caption: String?,
) {
    companion object {
        /**
         * A null caption stays null.
         */
        fun fromImageMetadata(metadata: ImageMetadata) = ImageMetadataRequest(
            uri = metadata.url,
            caption = metadata.caption,
        )
    }
}
