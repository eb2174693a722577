/*
 * Carries a new post's text, optional point of interest, mentioned user ids, a user's id, avatar
 * URL, nickname and media list. Only poi may be null.
 */
package id.co.velrotro.app.data.remote.request.lifestyle

import id.co.velrotro.app.data.remote.response.lifestyle.ApiMediaRequest
import json.JsonKey
import app.lifestyle.Poi

class AddLifeStylePostRequest(
    @JsonKey("poi")
    val poi: Poi?,
    @JsonKey("content")
    val content: String,
    @JsonKey("user_id")
    val user_id: Int,
    @JsonKey("mention_user_ids")
    val mention_user_ids: List<Int>,
    @JsonKey("avatar_url")
    val avatarUrl: String,
    @JsonKey("nickname")
    val nickname: String,
    @JsonKey("media")
    val media: List<ApiMediaRequest>
)
