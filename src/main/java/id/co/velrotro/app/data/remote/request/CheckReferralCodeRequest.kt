/*
 * Immutable pair of a required phone number and a referral code, both non-null strings.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class CheckReferralCodeRequest(
    @field:c_2("phone")
    val phone: String,

    @field:c_2("referral_code")
    val referralCode: String
)
