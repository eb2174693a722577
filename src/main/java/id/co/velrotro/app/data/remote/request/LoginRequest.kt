/*
 * Holds the device uid, phone, PIN code and OTP-verified credential for a login; as a data class,
 * it compares by value.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

data class LoginRequest(
    @c_2("device_uid") val deviceUid: String,
    @c_2("otp_verified_credential") val otpVerifiedCredential: String,
    @c_2("phone") val phone: String,
    @c_2("pincode") val pinCode: String
)
