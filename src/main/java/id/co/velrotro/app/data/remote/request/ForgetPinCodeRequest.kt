/*
 * Holds only the phone number, as a single required string.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class ForgetPinCodeRequest(
    @field:c_2("phone")
    val phone: String
)
