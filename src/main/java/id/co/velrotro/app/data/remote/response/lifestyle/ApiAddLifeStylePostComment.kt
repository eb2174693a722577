/*
 * Parses the server's reply to adding a post comment and turns it into an AddLifeStylePostComment
 * for the app.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import androidx.compose.ui.platform.r_2
import json.JsonKey
import app.lifestyle.AddLifeStylePostComment

class ApiAddLifeStylePostComment(
    @JsonKey("content") val content: String,
    @JsonKey("created_at") val createdAt: String,
    @JsonKey("id") val commentId: Int,
    @JsonKey("post_id") val postId: Int,
    @JsonKey("updated_at") val updatedAt: String,
    @JsonKey("user_id") val userId: Int,
    @JsonKey("hashtags") val hashtagMap: Map<String, String>?,
) {
    /**
     * The userId argument, not the user_id read from JSON, fills the result's userId. Both
     * timestamps go through r_2.n with null and 3 before they are stored, and a missing hashtags
     * map becomes an empty map.
     */
    fun toAddLifeStylePostComment(userId: Int): AddLifeStylePostComment {
        return AddLifeStylePostComment(
            content = content,
            createdAt = r_2.n(createdAt, null, 3),
            commentId = commentId,
            postId = postId,
            updatedAt = r_2.n(updatedAt, null, 3),
            userId = userId,
            mapHashtagIdToName = hashtagMap.orEmpty()
        )
    }
}
