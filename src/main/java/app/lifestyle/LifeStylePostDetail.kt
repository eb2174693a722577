/*
 * Holds a post's full detail as a data class, so equality compares every field. Unlike
 * LifeStylePost2, its lists, map and user fields are non-null; only poi and the two dates may be
 * null.
 */
package app.lifestyle

import java.util.Date

data class LifeStylePostDetail(
    val address: String,
    val poi: Poi?,
    val avatarUrl: String,
    val content: String,
    val createdAt: Date?,
    val postId: Int,
    val latitude: Double,
    val longitude: Double,
    val mentions: List<Mention>,
    val nickname: String,
    val phone: String,
    val updatedAt: Date?,
    val userId: Int,
    val isLike: Boolean,
    val likeCount: Int,
    val commentCount: Int,
    val comments: List<LifeStylePostComment>,
    val mentionCount: Int,
    val mentionUserIds: List<Int>,
    val media: List<Media>,
    val hashtagIds: Map<String, String>
)
