/*
 * Takes the referral check's Boolean and tracks a success or error analytics event for it. It then
 * publishes the value to referralValid, which submitReferralCode reads before keeping the code.
 */
package app.signup

class ReferralResultHandler(
    private val viewModel: WelcomeViewModel
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val checkResult = value as Boolean
        val booleanValue = checkResult
        if (booleanValue) {
            viewModel.analytics2.value.eventTracker.trackEvent("Signup_Welcome_EnterReferralCodeSuccess")
        } else {
            viewModel.analytics2.value.eventTracker.trackEvent("Signup_Welcome_EnterReferralCodeError")
        }
        viewModel.referralValid.value = checkResult
    }
}
