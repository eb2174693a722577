/*
 * Holds only the Boolean result of whether a referral code is valid.
 */
package id.co.velrotro.app.data.remote.response.user

import gh.c_2

data class ApiCheckReferralCode(
    @c_2("is_valid")
    val isValid: Boolean
)
