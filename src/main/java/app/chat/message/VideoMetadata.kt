/*
 * Describes one video attachment with its thumbnail, size, length, caption and sending state, and
 * is serializable so it can be passed as a whole object.
 */
package app.chat.message

import json.JsonKey
import java.io.Serializable

data class VideoMetadata(
    @JsonKey("thumb_url")
    val thumbUrl: String,
    @JsonKey("width")
    val width: Int,
    @JsonKey("height")
    val height: Int,
    @JsonKey("url")
    val url: String,
    @JsonKey("video_length")
    val videoLength: Int,
    @JsonKey("caption")
    val caption: String?,
    @JsonKey("sending_state")
    val sendingState: Int
) : Serializable {

    /**
     * Combines all seven properties with the factor 31 and uses 0 for a null caption, so objects
     * that the generated equals finds equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = thumbUrl.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + videoLength
        result = 31 * result + sendingState
        result = 31 * result + (caption?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "VideoMetadata(thumbnailUrl=$thumbUrl, url=$url, width=$width, height=$height, " +
                "duration=$videoLength, sendingState=$sendingState, caption=$caption)"
}
