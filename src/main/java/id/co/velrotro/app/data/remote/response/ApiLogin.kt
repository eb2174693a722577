/*
 * Holds the server's login reply: failure count, status, suspension time as raw text, and the user
 * id.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2

data class ApiLogin(
    @c_2("fail_times")
    val failTimes: Int,
    @c_2("status")
    val status: Int,
    @c_2("suspend_until")
    val suspendUntil: String,
    @c_2("user_id")
    val userId: Int,
)
