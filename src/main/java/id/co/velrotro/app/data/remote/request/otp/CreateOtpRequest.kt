/*
 * Holds a phone number to be sent as the JSON field phone.
 */
package id.co.velrotro.app.data.remote.request.otp

import json.JsonKey

data class CreateOtpRequest(
    @JsonKey("phone") val phone: String,
)
