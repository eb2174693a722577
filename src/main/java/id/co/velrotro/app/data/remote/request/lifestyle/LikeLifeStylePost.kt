/*
 * Carries the liking user's id, avatar URL and nickname under snake_case keys.
 */
package id.co.velrotro.app.data.remote.request.lifestyle

import json.JsonKey

class LikeLifeStylePost (
    @JsonKey("user_id")
    val userId: Int,
    @JsonKey("avatar_url")
    val avatarUrl: String,
    @JsonKey("nickname")
    val nickname: String,
)
