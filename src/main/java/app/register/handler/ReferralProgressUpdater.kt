package app.register.handler

import app.action.setVisibleOrGone
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity

/**
 * Updates the progress bar visibility for referral code input.
 */
class ReferralProgressUpdater(
    private val activity: RegisterPhoneActivity
) : (Any?) -> Unit {

    /**
     * Mirrors the flag exactly, with no other view touched.
     */
    override fun invoke(value: Any?) {
        val visible = value as Boolean
        val binding = activity.binding
        binding.progressBar.setVisibleOrGone(visible)
    }
}
