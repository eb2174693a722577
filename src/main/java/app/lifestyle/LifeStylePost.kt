/*
 * Holds one post: author fields, abstract, address with coordinates and an optional poi,
 * timestamps, the like flag, like, comment and mention counts, embedded comments, mentions, media
 * and a string-to-string hashtag map.
 */
package app.lifestyle

import java.util.Date

data class LifeStylePost(
    val `abstract`: String,
    val address: String,
    val poi: Poi?,
    val avatarUrl: String,
    val createdAt: Date,
    val postId: Int,
    val isLike: Boolean,
    val isShowMore: Boolean,
    val latitude: Double,
    val longitude: Double,
    val mentions: List<Mention>,
    val nickname: String,
    val phone: String,
    val updatedAt: Date,
    val userId: Int,
    val likeCount: Int,
    val commentCount: Int,
    val comments: List<LifeStylePostComment>,
    val mentionCount: Int,
    val mentionUserIds: List<Int>,
    val media: List<Media>,
    val hashtagIds: Map<String, String>
)
