/*
 * Value type of the post response's users map: avatar URL, nickname and phone.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import json.JsonKey

class ApiUserInfo(
    @JsonKey("avatar_url") val avatarUrl: String,
    @JsonKey("nickname") val nickname: String,
    @JsonKey("phone") val phone: String,
)
