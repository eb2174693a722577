/*
 * Holds one blocked user's profile fields from JSON and maps them to BlockedUser; the JSON key id
 * fills userId.
 */
package id.co.velrotro.app.data.remote.response

import app.model.BlockedUser
import app.model.ValueCodeFactory
import json.JsonKey

class ApiBlockedUser(
    @JsonKey("avatar_url") val avatarUrl: String,
    @JsonKey("id") val userId: Int,
    @JsonKey("velrotro_id") val velrotroId: String,
    @JsonKey("nickname") val nickname: String,
    @JsonKey("user_type") val userType: Int
) {
    /**
     * userType arrives as an integer code and is passed through ValueCodeFactory.ofCode; all other
     * fields are copied unchanged.
     */
    fun toBlockedUser() = BlockedUser(
        avatarUrl = avatarUrl,
        userId = userId,
        velrotroId = velrotroId,
        nickname = nickname,
        userType = ValueCodeFactory.ofCode(userType)
    )
}
