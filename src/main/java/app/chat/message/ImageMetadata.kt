package app.chat.message

import json.JsonKey
import java.io.Serializable

/**
 * Represent image attachment.
 *
 * @property width The width of the image frame.
 * @property height The height of the image.
 * @property thumbUrl Url of the preview image
 * @property url Url of the image file.
 */
data class ImageMetadata(
    @JsonKey("thumb_url")
    val thumbUrl: String,
    @JsonKey("url")
    val url: String,
    @JsonKey("width")
    val width: Int,
    @JsonKey("height")
    val height: Int,
    @JsonKey("caption")
    val caption: String?,
    @JsonKey("sending_state")
    val sendingState: Int
) : Serializable {
    /**
     * Prints thumbUrl as thumbnailUrl; equals and hashCode stay data-class generated over all six
     * properties.
     */
    override fun toString(): String =
        "ImageMetadata(thumbnailUrl=$thumbUrl, url=$url, width=$width, height=$height, " +
                "caption=$caption, sendingState=$sendingState)"
}
