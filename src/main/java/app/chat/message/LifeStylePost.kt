package app.chat.message

import json.JsonKey

data class LifeStylePost(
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
    @JsonKey("image")
    val image: List<String>,
    @JsonKey("video")
    val video: List<String>,
    @JsonKey("thumbnail")
    val thumbnail: List<String>) : ChatMessage() {

    /**
     * Tries thumbnail, then image, then video through firstOrNull. Returns null when none of the
     * three yields a value.
     */
    fun getPreviewUrl(): String? {
        return thumbnail.firstOrNull()
            ?: image.firstOrNull()
            ?: video.firstOrNull()
    }

    /** [getPreviewUrl] under the property name the holders read. */
    @get:JvmName("previewUrlValue")
    val previewUrl: String? get() = getPreviewUrl()
}
