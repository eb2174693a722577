/*
 * Converts one comment from a V3 list response into a LifeStylePostComment. It resolves the author
 * and each mentioned user against a users map keyed by user id as a string. The caller passes in
 * that map and the hashtag map from the enclosing list response.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import hashtag.HashtagExtractor
import json.JsonKey
import app.lifestyle.LifeStylePostComment
import app.lifestyle.Mention

class ApiLifeStylePostCommentV3(
    @JsonKey("content") val content: String,
    @JsonKey("id") val commentId: Int,
    @JsonKey("created_at") val createdAt: String,
    @JsonKey("update_at") val updateAt: String,
    @JsonKey("mention_user_ids") val mentionUserIds: List<Int>,
    @JsonKey("user_id") val userId: Int
) {

    fun toLifeStylePostComment(
        userInfoMap: Map<String, ApiUserInfo>?,
        hashtagMap: Map<String, String>? = null
    ): LifeStylePostComment {
        // Keys are strings, so user 42 is looked up as "42". A null map or a missing entry leaves
        // avatar, nickname and phone as empty strings.
        val owner = userInfoMap?.get(userId.toString())
        val avatarUrl = owner?.avatarUrl.orEmpty()
        val nickname = owner?.nickname.orEmpty()
        val phone = owner?.phone.orEmpty()

        // Yields one Mention per id, in the given order. An id absent from the map still yields a
        // Mention with its id and empty profile fields.
        val mentions = mentionUserIds.map { mentionId ->
            val mentionedUser = userInfoMap?.get(mentionId.toString())
            Mention(
                avatarUrl = mentionedUser?.avatarUrl.orEmpty(),
                nickname = mentionedUser?.nickname.orEmpty(),
                phone = mentionedUser?.phone.orEmpty(),
                userId = mentionId
            )
        }

        // The content and the optional response-level hashtag map go to HashtagExtractor.extract,
        // and its result becomes hashtagIds.
        val finalHashtagMap = HashtagExtractor.extract(content, hashtagMap)

        return LifeStylePostComment(
            avatarUrl = avatarUrl,
            content = content,
            commentId = commentId,
            nickname = nickname,
            phone = phone,
            userId = userId,
            mentions = mentions,
            hashtagIds = finalHashtagMap
        )
    }

}
