/*
 * Immutable holder for account creation data: device uid, nickname, pin code, phone and an OTP
 * credential string. referralCode is the only nullable field.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class CreateUserRequest(
    @field:c_2("device_uid")
    val deviceUid: String,

    @field:c_2("nickname")
    val nickname: String,

    @field:c_2("pincode")
    val pinCode: String,

    @field:c_2("phone")
    val phone: String,

    @field:c_2("otp_verified_credential")
    val otpVerifiedCredential: String,

    @field:c_2("referral_code")
    val referralCode: String?
)
