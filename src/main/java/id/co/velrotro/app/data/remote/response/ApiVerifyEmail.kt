/*
 * Wraps the boolean status field and passes it unchanged to VerifyEmail.
 */
package id.co.velrotro.app.data.remote.response

import app.email.VerifyEmail
import json.JsonKey

class ApiVerifyEmail(
    @JsonKey("status")
    val status: Boolean,
) {
    fun toVerifyEmail() = VerifyEmail(status)
}
