/*
 * Turns the attachments of an image message into a request list, mapping each one through
 * ImageMetadataRequest.fromImageMetadata.
 */
package id.co.velrotro.app.data.remote.request.message

import gh.c_2
import app.chat.message.ImageContent

data class ImageRequest(
    @c_2("attachment")
    val attachment: List<ImageMetadataRequest>
) {
    companion object {
        /**
         * Keeps attachment order and count, so an empty list gives an empty request.
         */
        fun fromMetadata(image: ImageContent) = ImageRequest(
            attachment = image.attachment.map { ImageMetadataRequest.fromImageMetadata(it) }
        )
    }
}
