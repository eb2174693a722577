/*
 * Holds one lifestyle post as a plain class rather than a data class, so equality is by identity
 * and there is no generated copy. Its content, media, mentions, comments and hashtags may each be
 * null.
 */
package app.lifestyle

import java.util.Date

class LifeStylePost2(
    val abstract: String,
    val address: String,
    val poi: Poi?,
    val content: String?,
    val createdAt: Date?,
    val postId: Int,
    val isLike: Boolean,
    val isHidden: Boolean,
    val latitude: Double,
    val longitude: Double,
    val mentions: List<Mention>?,
    val nickname: String?,
    val phone: String?,
    // Accepted but not stored.
    date: Date?,
    val userId: Int,
    val likeCount: Int,
    val commentCount: Int,
    val comments: List<LifeStylePostComment>?,
    val mentionCount: Int,
    val mentionUserIds: List<Int>,
    val media: List<Media>?,
    val hashtagIds: Map<String, String>?
)
