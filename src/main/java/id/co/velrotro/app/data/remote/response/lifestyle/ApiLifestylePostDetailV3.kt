/*
 * Converts a version-three lifestyle post detail response into LifeStylePostDetail, with its body
 * text taken from content and no show-more flag. Author and mention details are resolved from a
 * user map keyed by the stringified user id, and comments reuse the same map. Media go through
 * their own converter, and hashtags are extracted from content using the hashtag map.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import androidx.compose.ui.platform.r_2
import app.lifestyle.LifeStylePostDetail
import app.lifestyle.Mention
import app.lifestyle.Poi
import json.JsonKey
import hashtag.HashtagExtractor

class ApiLifestylePostDetailV3(
    @JsonKey("address") val address: String,
    @JsonKey("poi") val poi: Poi?,
    @JsonKey("content") val content: String,
    @JsonKey("created_at") val createdAt: String,
    @JsonKey("id") val postId: Int,
    @JsonKey("lat") val latitude: Double,
    @JsonKey("lng") val longitude: Double,
    @JsonKey("updated_at") val updatedAt: String,
    @JsonKey("user_id") val userId: Int,
    @JsonKey("is_like") val isLike: Boolean,
    @JsonKey("like_count") val likeCount: Int,
    @JsonKey("comment_count") val commentCount: Int,
    @JsonKey("comments") val comments: List<ApiLifeStylePostCommentV3>,
    @JsonKey("mention_count") val mentionCount: Int,
    @JsonKey("mention_user_ids") val mentionUserIds: List<Int>,
    @JsonKey("media") val media: List<ApiMedia>
) {
    fun toLifestylePostDetail(
        userInfoMap: Map<String, ApiUserInfo>?,
        hashtagMap: Map<String, String>?
    ): LifeStylePostDetail {
        // When userInfoMap is null or lacks the author's id string, avatarUrl, nickname and phone
        // become empty strings.
        return LifeStylePostDetail(
            address = address,
            poi = poi,
            avatarUrl = userInfoMap?.get(userId.toString())?.avatarUrl?:"",
            content = content,
            createdAt = r_2.n(createdAt),
            postId = postId,
            latitude = latitude,
            longitude = longitude,
            mentions = mentionUserIds
                .map { userId ->
                    val userInfo  = userInfoMap?.get(userId.toString())

                    Mention(
                        avatarUrl = userInfo?.avatarUrl?:"",
                        nickname = userInfo?.nickname?:"",
                        phone = userInfo?.phone?:"",
                        userId = userId
                    )
                } ,
            nickname = userInfoMap?.get(userId.toString())?.nickname?:"",
            phone = userInfoMap?.get(userId.toString())?.phone?:"",
            updatedAt = r_2.n(updatedAt),
            userId = userId,
            isLike = isLike,
            likeCount = likeCount,
            commentCount = commentCount,
            comments = comments.map { it.toLifeStylePostComment(userInfoMap) },
            mentionCount = mentionCount,
            mentionUserIds = mentionUserIds,
            media =  media.map { it.toMedia() },
            hashtagIds = HashtagExtractor.extract(content, hashtagMap)
        )
    }
}
