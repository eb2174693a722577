/*
 * Holds the new and old PIN strings, both non-null.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class ChangePinCodeRequest(
    @c_2("new_pincode")
    val newPincode: String,
    @c_2("old_pincode")
    val oldPincode: String,
)
