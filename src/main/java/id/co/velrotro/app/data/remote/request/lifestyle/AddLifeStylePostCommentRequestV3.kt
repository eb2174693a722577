/*
 * Carries a comment's text, mentioned user ids, and a user's id, avatar URL and nickname, each
 * paired with a JsonKey string.
 */
package id.co.velrotro.app.data.remote.request.lifestyle

import json.JsonKey

class AddLifeStylePostCommentRequestV3(
    @JsonKey("content")
    val content: String,
    @JsonKey("mention_user_ids")
    val mentionUserIds: List<Int>,
    @JsonKey("user_id")
    val userId: Int,
    @JsonKey("avatar_url")
    val avatarUrl: String,
    @JsonKey("nickname")
    val nickname: String,
)
