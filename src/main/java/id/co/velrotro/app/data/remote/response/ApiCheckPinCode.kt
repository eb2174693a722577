/*
 * Carries the fail count, status and user id of a PIN check and copies them, in that order, into
 * CheckPinCode.
 */
package id.co.velrotro.app.data.remote.response

import app.model.CheckPinCode
import gh.c_2

class ApiCheckPinCode(
    @c_2("fail_times")
    val failTimes: Int,
    @c_2("status")
    val status: Int,
    @c_2("user_id")
    val userId: Int,

    ) {
    fun toCheckPinCodeResponse(): CheckPinCode {
        return CheckPinCode(failTimes, status, userId)
    }
}
