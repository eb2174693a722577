/*
 * Wraps one string, tagged with the JSON key otp_verified_credential.
 */
package id.co.velrotro.app.data.remote.response.otp

import json.JsonKey

data class ApiVerifyOtp(
    @field:JsonKey("otp_verified_credential") val otpVerifiedCredential: String
)
