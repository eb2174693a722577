/*
 * Holds phone, PIN and device uid strings, all non-null.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class CheckPinCodeRequest(
    @c_2("phone")
    val phone: String,
    @c_2("pincode")
    val pinCode: String,
    @c_2("device_uid")
    val deviceId: String,
)
