/*
 * Holds one media item from the lifestyle API and converts it into the app's Media model. The
 * conversion resolves the numeric type code and falls back to the full dimensions when a thumbnail
 * dimension is zero.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import app.lifestyle.Media
import app.lifestyle.MediaType
import json.JsonKey
import id.co.velrotro.domain.model.exception.UnknownLifestyleMediaType

class ApiMedia(
    @JsonKey("type")
    val type: Int,
    @JsonKey("thumbnail")
    val thumbnail: String,
    @JsonKey("url")
    val url: String,
    @JsonKey("thumbnail_width")
    val thumbnailWidth: Int,
    @JsonKey("thumbnail_height")
    val thumbnailHeight: Int,
    @JsonKey("width")
    val width: Int,
    @JsonKey("height")
    val height: Int,
) {
    fun toMedia(): Media {
        // The numeric code is matched against each MediaType's own code. Any other value throws
        // UnknownLifestyleMediaType, so one bad item fails the whole conversion.
        val type = when (this.type) {
            MediaType.IMAGE.type -> MediaType.IMAGE
            MediaType.VIDEO.type -> MediaType.VIDEO
            else -> throw UnknownLifestyleMediaType()
        }

        // A thumbnail size of 0 means it is missing, so the full size is used instead.
        return Media(
            type = type,
            thumbnail = thumbnail,
            url = url,
            imgHeight = if (thumbnailHeight == 0) height else thumbnailHeight,
            imgWidth = if (thumbnailWidth == 0) width else thumbnailWidth,
        )
    }
}
