/*
 * Maps a user profile response onto User, normalising the email flag, the gender symbol, a
 * placeholder birth date and the nullable religion fields.
 */
package id.co.velrotro.app.data.remote.response

import app.model.Gender
import app.model.User
import json.JsonKey

class ApiUser(
    @JsonKey("id")
    val id: Int,
    @JsonKey("avatar_url")
    val avatarUrl: String,
    @JsonKey("email")
    val email: String,
    @JsonKey("is_email_valid")
    val isEmailValid: Int,
    @JsonKey("nickname")
    val nickname: String,
    @JsonKey("phone")
    val phone: String,
    @JsonKey("birth")
    val birth: String,
    @JsonKey("gender")
    val gender: String,
    @JsonKey("religion_name")
    val religionName: String?,
    @JsonKey("religion_id")
    val religionId: Int?,
    @JsonKey("velrotro_id")
    val username: String,
    @JsonKey("referral_code")
    val referralCode: String,
) {
    /**
     * isEmailValid is true only for exactly 1. Gender is matched against the MALE and FEMALE
     * symbols, and any other string, including an empty one, gives SECRET. A birth of exactly
     * "0001-01-01" becomes an empty string, and every other value passes through unchanged. A
     * missing religion name or id becomes "" or 0.
     */
    fun toUser() = User(
        id = id,
        avatarUrl = avatarUrl,
        email = email,
        isEmailValid = isEmailValid == 1,
        nickname = nickname,
        phone = phone,
        gender = when (gender) {
            Gender.MALE.symbol -> Gender.MALE
            Gender.FEMALE.symbol -> Gender.FEMALE
            else -> Gender.SECRET
        },
        birth = if (birth == "0001-01-01") "" else birth,
        religionName = religionName ?: "",
        religionId = religionId ?: 0,
        username = username,
        referralCode = referralCode,
    )
}
