/*
 * Copies a mentioned user's JSON fields (avatar, nickname, phone and numeric user id) one-to-one
 * into the app's Mention model, with no defaults or changes.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import app.lifestyle.Mention
import json.JsonKey

class ApiMention(
    @JsonKey("avatar_url")
    val avatarUrl: String,
    @JsonKey("nickname")
    val nickname: String,
    @JsonKey("phone")
    val phone: String,
    @JsonKey("user_id")
    val userId: Int,
) {
    fun toMention(): Mention = Mention(
        avatarUrl = avatarUrl,
        nickname = nickname,
        phone = phone,
        userId = userId,
    )
}
