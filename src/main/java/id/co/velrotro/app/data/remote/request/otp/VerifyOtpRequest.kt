/*
 * Pairs a code with a phone number, sent under the JSON keys code and phone.
 */
package id.co.velrotro.app.data.remote.request.otp

import json.JsonKey

data class VerifyOtpRequest(
    @JsonKey("code") val code: String,
    @JsonKey("phone") val phone: String,
)
