/*
 * Casts the value to Disposable, otherwise ignores it, and makes the view model show the referral
 * input.
 */
package app.signup

import io.reactivex.disposables.Disposable as DataEvent

class ShowReferralFunction(
    private val viewModel: WelcomeViewModel
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val event = value as DataEvent
        viewModel.showReferralInput.value = true
    }
}
