/*
 * Converts the forgot-PIN-code API response into its response model through
 * toForgotPinCodeResponse.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.ApiForgotPinCode

internal object ForgotPinCodeMapper : (ApiForgotPinCode) -> Any {
    override fun invoke(data: ApiForgotPinCode): Any {
        return data.toForgotPinCodeResponse()
    }
}
