/*
 * Maps a version-three lifestyle post, read from JSON by its JsonKey names, into the app's
 * LifeStylePost model. The one conversion method copies the post's own fields. It fills author and
 * mention details from a caller-supplied user map keyed by the user id as a string. Nested
 * comments and media go through their own converters, and the abstract text goes to
 * HashtagExtractor with the hashtag map.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import androidx.compose.ui.platform.r_2
import app.lifestyle.LifeStylePost
import app.lifestyle.Mention
import app.lifestyle.Poi
import json.JsonKey
import hashtag.HashtagExtractor

class ApiLifeStylePostV3(
    @JsonKey("abstract") val `abstract`: String,
    @JsonKey("address") val address: String,
    @JsonKey("poi") val poi: Poi?,
    @JsonKey("created_at") val createdAt: String,
    @JsonKey("id") val postId: Int,
    @JsonKey("is_like") val isLike: Boolean,
    @JsonKey("is_show_more") val isShowMore: Boolean,
    @JsonKey("lat") val latitude: Double,
    @JsonKey("lng") val longitude: Double,
    @JsonKey("updated_at") val updatedAt: String,
    @JsonKey("user_id") val userId: Int,
    @JsonKey("like_count") val likeCount: Int,
    @JsonKey("comment_count") val commentCount: Int,
    @JsonKey("comments") val comments: List<ApiLifeStylePostCommentV3>,
    @JsonKey("mention_count") val mentionCount: Int,
    @JsonKey("mention_user_ids") val mentionUserIds: List<Int>,
    @JsonKey("media") val media: List<ApiMedia>
) {
    /**
     * Either map may be null; a null or incomplete userInfoMap leaves avatar, nickname and phone
     * as empty strings instead of failing.
     */
    fun toLifeStylePost(
        userInfoMap: Map<String, ApiUserInfo>?,
        hashtagMap: Map<String, String>?
    ): LifeStylePost {
        return LifeStylePost(
            `abstract` = `abstract`,
            address = address,
            poi = poi,
            avatarUrl = userInfoMap?.get(userId.toString())?.avatarUrl?:"",
            createdAt = r_2.n(createdAt),
            postId = postId,
            isLike = isLike,
            isShowMore = isShowMore,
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
                },
            nickname = userInfoMap?.get(userId.toString())?.nickname?:"",
            phone = userInfoMap?.get(userId.toString())?.phone?:"",
            updatedAt = r_2.n(updatedAt),
            userId = userId,
            likeCount = likeCount,
            commentCount = commentCount,
            comments = comments.map { it.toLifeStylePostComment(userInfoMap) },
            mentionCount = mentionCount,
            mentionUserIds = mentionUserIds,
            media = media.map { it.toMedia() },
            hashtagIds = HashtagExtractor.extract(`abstract`, hashtagMap)
        )
    }
}
