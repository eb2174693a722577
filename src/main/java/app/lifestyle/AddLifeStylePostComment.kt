/*
 * Holds a post comment's text, ids, timestamps and a string-to-string hashtag map.
 */
package app.lifestyle

import java.util.Date

data class AddLifeStylePostComment(
    val content: String,
    val createdAt: Date,
    val commentId: Int,
    val postId: Int,
    val updatedAt: Date,
    val userId: Int,
    val mapHashtagIdToName: Map<String, String>
)
