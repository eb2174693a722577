/*
 * Holds an email-verification push; isEmailVerify is true only when is_email_valid is exactly the
 * string "1".
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class MqttEmailVerification(
    @JsonKey("push_type") val pushType: String,
    @JsonKey("is_email_valid") private val isEmailValid: String,
    @JsonKey("email") val email: String
) {
    val isEmailVerify: Boolean
        get() = isEmailValid == "1"
}
