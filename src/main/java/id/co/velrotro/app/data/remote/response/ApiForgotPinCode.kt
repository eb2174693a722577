/*
 * Wraps the status returned for a forgotten PIN and copies it into ForgotPinCode.
 */
package id.co.velrotro.app.data.remote.response

import app.model.ForgotPinCode
import gh.c_2

class ApiForgotPinCode(
    @c_2("status")
    val status: Int
) {
    fun toForgotPinCodeResponse(): ForgotPinCode = ForgotPinCode(status)
}
