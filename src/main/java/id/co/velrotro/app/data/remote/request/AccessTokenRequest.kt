/*
 * Holds user id, PIN code and device uid under c_2 key strings.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class AccessTokenRequest(
    @c_2("user_id")
    val userId: Int,
    @c_2("pincode")
    val pinCode: String,
    @c_2("device_uid")
    val deviceId: String
)
