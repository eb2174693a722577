/*
 * Holds the email validity status as an Int rather than a Boolean.
 */
package id.co.velrotro.app.data.remote.response.user

import gh.c_2

data class ApiEmailVerifyStatus(
    @c_2("is_email_valid")
    val isEmailValid: Int
)
