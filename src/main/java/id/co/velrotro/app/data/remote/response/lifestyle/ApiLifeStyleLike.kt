/*
 * Holds one like entry as parsed from JSON and converts it to a UserProfile, copying avatar,
 * nickname, phone and user id.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import json.JsonKey
import app.lifestyle.UserProfile

class ApiLifeStyleLike(
    @JsonKey("id")
    val id: Int,
    @JsonKey("avatar_url")
    val avatarUrl: String,
    @JsonKey("nickname")
    val nickname: String,
    @JsonKey("phone")
    val phone: String,
    @JsonKey("user_id")
    val userId: Int
) {
    /**
     * The entry's id field becomes the profile's level, and no other value feeds it.
     */
    fun toLifeStyleLike(): UserProfile {
        return UserProfile(
            level = id,
            avatarUrl = avatarUrl,
            nickname = nickname,
            phone = phone,
            userId = userId
        )
    }
}
