/*
 * Reduces a referral code check response to its isValid flag.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.user.ApiCheckReferralCode

object ReferralCodeValidMapper : (ApiCheckReferralCode) -> Boolean {
    override fun invoke(it: ApiCheckReferralCode) = it.isValid
}
