/*
 * Watches referral input text. A non-empty entry logs an event while isRetryAllowed is set, and
 * every change revalidates the form.
 */
package app.register.handler

import app.analytics2.ReferralTracker
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity

class ReferralInputWatcher(
    private val activity: RegisterPhoneActivity
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val text = value as CharSequence
        if (text.isNotEmpty()) {
            val viewModel = activity.mainViewModel
            if (viewModel.isRetryAllowed) {
                val referralTracker = viewModel.analytics2.value as ReferralTracker
                referralTracker.eventTracker.trackEvent("Signup_Welcome_enterReferralCode")
                // Clearing the flag stops later keystrokes from logging the event again.
                viewModel.isRetryAllowed = false
            }
        }
        // This runs on every change, including empty text.
        activity.validateInput()
    }
}
