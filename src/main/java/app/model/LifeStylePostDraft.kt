/*
 * Holds a draft post's text, images, optional video and place, and mentioned user ids, with each
 * field tagged by a JsonKey.
 */
package app.model

import json.JsonKey
import app.lifestyle.Poi

data class LifeStylePostDraft(
    @JsonKey("content") val content: String,
    @JsonKey("images") val images: List<String>,
    @JsonKey("video") val video: ValidVideoResult?,
    @JsonKey("poi") val poi: Poi?,
    @JsonKey("mentionUserIds") val mentionUserIds: List<Int>,
) {
    /**
     * The output labels images as imageFilePath and video as videoResult, unlike the property
     * names.
     */
    override fun toString(): String {
        return "LifeStylePostDraft(content=$content, imageFilePath=$images, videoResult=$video, poi=$poi, mentionUserIds=$mentionUserIds)"
    }
}
