/*
 * Holds a push payload about another user read from JSON: the numeric user_id, nickname, avatar
 * URL, phone, message, push type and uuid.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class CloudJoinFriend(
    @field:JsonKey("push_type")
    val pushType: String,
    @field:JsonKey("avatar_url")
    val avatarUrl: String,
    @field:JsonKey("nickname")
    val nickname: String,
    @field:JsonKey("message")
    val message: String,
    @field:JsonKey("phone")
    val phone: String,
    @field:JsonKey("user_id")
    val userID: Int,
    @field:JsonKey("uuid")
    val uuid: String
)
