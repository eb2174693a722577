/*
 * Represents one of the user's own lifestyle posts from the API and turns it into LifeStylePost2.
 * The conversion uses two lookup tables that arrive alongside the posts. The first holds user info
 * keyed by the user id as a string; it supplies author and mention details and is also passed to
 * each comment's conversion. The second is a hashtag map used when extracting hashtags from the
 * abstract. Every media item is converted as well, so a single unknown media type makes the whole
 * post fail.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import androidx.compose.ui.platform.toDate
import app.lifestyle.LifeStylePost2
import app.lifestyle.Mention
import app.lifestyle.Poi
import hashtag.extractHashTags
import json.JsonKey

/**
 * is_show_more is passed on as isHidden, and updated_at rather than created_at becomes the post's
 * date. Both timestamps stay raw strings here and are parsed by toDate only during conversion.
 */
class ApiMyLifeStylePost(
    @JsonKey("abstract")
    val `abstract`: String,
    @JsonKey("address")
    val address: String,
    @JsonKey("poi")
    val poi: Poi,
    @JsonKey("avatar_url")
    val avatarUrl: String,
    @JsonKey("created_at")
    val createdAt: String,
    @JsonKey("id")
    val postId: Int,
    @JsonKey("is_like")
    val isLike: Boolean,
    @JsonKey("is_show_more")
    val isShowMore: Boolean,
    @JsonKey("lat")
    val latitude: Double,
    @JsonKey("lng")
    val longitude: Double,
    @JsonKey("nickname")
    val nickname: String,
    @JsonKey("phone")
    val phone: String,
    @JsonKey("updated_at")
    val updatedAt: String,
    @JsonKey("user_id")
    val userId: Int,
    @JsonKey("like_count")
    val likeCount: Int,
    @JsonKey("comment_count")
    val commentCount: Int,
    @JsonKey("comments")
    val comments: List<ApiLifeStylePostCommentV3>,
    @JsonKey("mention_count")
    val mentionCount: Int,
    @JsonKey("mention_user_ids")
    val mentionUserIds: List<Int>,
    @JsonKey("media")
    val media: List<ApiMedia>,
) {
    /**
     * Author nickname and phone come from userInfoMap, keyed by the user id as a string
     * (user 42 is looked up under "42"), not from this post's own avatar_url, nickname and phone
     * fields. A null map or missing entry yields empty strings. The abstract is the content, and
     * hashtags are extracted from it.
     */
    fun toMyLifeStylePost(
        userInfoMap: Map<String, ApiUserInfo>?,
        hashtagMap: Map<String, String>?,
    ): LifeStylePost2 = LifeStylePost2(
        `abstract` = `abstract`,
        address = address,
        poi = poi,
        content = `abstract`,
        createdAt = createdAt.toDate(),
        postId = postId,
        isLike = isLike,
        isHidden = isShowMore,
        latitude = latitude,
        longitude = longitude,
        mentions = mentionUserIds.map { userId ->
            val user = userInfoMap?.get(userId.toString())
            // Mentions are built from mentionUserIds in their order, not from mention_count. A
            // mention is kept even when the map has no entry for it: user 7 with no "7" key still
            // appears, with empty avatar, nickname and phone.
            Mention(
                avatarUrl = user?.avatarUrl ?: "",
                nickname = user?.nickname ?: "",
                phone = user?.phone ?: "",
                userId = userId,
            )
        },
        nickname = userInfoMap?.get(this@ApiMyLifeStylePost.userId.toString())?.nickname ?: "",
        phone = userInfoMap?.get(this@ApiMyLifeStylePost.userId.toString())?.phone ?: "",
        date = updatedAt.toDate(),
        userId = userId,
        likeCount = likeCount,
        commentCount = commentCount,
        comments = comments.map { it.toLifeStylePostComment(userInfoMap) },
        mentionCount = mentionCount,
        mentionUserIds = mentionUserIds,
        media = media.map { it.toMedia() },
        hashtagIds = `abstract`.extractHashTags(hashtagMap),
    )
}
