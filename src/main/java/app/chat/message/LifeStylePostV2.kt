/*
 * Payload of a second-version post message, whose media info may be absent.
 */
package app.chat.message

import app.lifestyle.MediaInfo
import json.JsonKey

data class LifeStylePostV2(
    @JsonKey("post_id")
    val postId: Int,
    @JsonKey("user_id")
    val userId: Int,
    @JsonKey("avatar_url")
    val avatarUrl: String,
    @JsonKey("nickname")
    val nickname: String,
    @JsonKey("phone")
    val phone: String,
    @JsonKey("abstract")
    val `abstract`: String,
    @JsonKey("media")
    val media: MediaInfo?) : ChatMessage() {

    /**
     * Prefers a non-empty media thumbnail and otherwise falls back to media.url, giving null when
     * media is null. For example, thumbnail "" with url "u" gives "u".
     */
    fun getMediaUrl(): String? {
        return if (media != null && media.thumbnail.isNotEmpty()) {
            media.thumbnail
        } else media?.url
    }

    /** [getMediaUrl] under the property name the holders read. */
    @get:JvmName("mediaUrlValue")
    val mediaUrl: String? get() = getMediaUrl()
}
