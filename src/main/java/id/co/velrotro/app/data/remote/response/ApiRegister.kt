/*
 * Maps a registration response onto Register. The integer flags become booleans, and velrotro_id
 * is stored as the username.
 */
package id.co.velrotro.app.data.remote.response

import app.model.Register
import json.JsonKey
import java.util.Date

class ApiRegister(
    @JsonKey("id")
    val id: Int,
    @JsonKey("avatar_url")
    val avatarUrl: String,
    @JsonKey("device_uid")
    val deviceUid: String,
    @JsonKey("email")
    val email: String,
    @JsonKey("nickname")
    val nickname: String,
    @JsonKey("phone")
    val phone: String,
    @JsonKey("is_disable")
    val isDisabled: Int,
    @JsonKey("pincode")
    val pinCode: String,
    @JsonKey("new_pincode")
    val newPinCode: String,
    @JsonKey("updated_at")
    val updateAt: Date,
    @JsonKey("created_at")
    val createdAt: Date,
    @JsonKey("is_email_valid")
    val isEmailValid: Int,
    @JsonKey("velrotro_id")
    val velrotroId: String,
    @JsonKey("referral_code")
    val referralCode: String,
) {

    /**
     * isDisabled and isEmailValid are true only when the value is exactly 1. Any other value, such
     * as 0, 2 or -1, gives false. The other fields are copied unchanged.
     */
    fun toRegister(): Register = Register(
        id = id,
        avatarUrl = avatarUrl,
        deviceUid = deviceUid,
        email = email,
        nickname = nickname,
        phone = phone,
        isDisabled = isDisabled == 1,
        pinCode = pinCode,
        newPinCode = newPinCode,
        updateAt = updateAt,
        createdAt = createdAt,
        isEmailValid = isEmailValid == 1,
        username = velrotroId,
        referralCode = referralCode,
    )
}
