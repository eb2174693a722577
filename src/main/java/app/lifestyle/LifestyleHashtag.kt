/*
 * Maps a hashtag's id, name and post count from same-named JSON keys.
 */
package app.lifestyle

import json.JsonKey

data class LifestyleHashtag(
    @JsonKey("id") val id: Int,
    @JsonKey("name") val name: String,
    @JsonKey("postCount") val postCount: Int
)
