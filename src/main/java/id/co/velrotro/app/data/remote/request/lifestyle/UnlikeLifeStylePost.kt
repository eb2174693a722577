/*
 * Has the same user id, avatar URL and nickname fields as LikeLifeStylePost.
 */
package id.co.velrotro.app.data.remote.request.lifestyle

import json.JsonKey

class UnlikeLifeStylePost (
    @JsonKey("user_id")
    val userId: Int,
    @JsonKey("avatar_url")
    val avatarUrl: String,
    @JsonKey("nickname")
    val nickname: String,
)
