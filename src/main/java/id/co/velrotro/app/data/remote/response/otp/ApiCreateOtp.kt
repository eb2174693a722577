/*
 * Holds three values tagged with JSON keys: an integer expiry, an integer id and a string prefix.
 */
package id.co.velrotro.app.data.remote.response.otp

import json.JsonKey

data class ApiCreateOtp(
    @field:JsonKey("expires_in") val expiresIn: Int,
    @field:JsonKey("id") val id: Int,
    @field:JsonKey("prefix") val prefix: String
)
