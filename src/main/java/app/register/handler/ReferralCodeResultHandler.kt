package app.register.handler

import app.action.setVisibleOrGone
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity

/**
 * Handles the result of a referral code check.
 * Disables referral input on success and updates the result display.
 */
class ReferralCodeResultHandler(
    private val activity: RegisterPhoneActivity
) : (Any?) -> Unit {

    /**
     * An invalid code leaves the input and progress untouched, so the user can edit and retry.
     */
    override fun invoke(value: Any?) {
        val isValid = value as Boolean
        if (isValid) {
            activity.updateDivider1(false)
            activity.updateDivider2(false)

        }

        val binding = activity.binding
        // The pass icon and the invalid text are always shown exclusively of each other.
        binding.imageView.setVisibleOrGone(isValid)
        val binding2 = activity.binding
        binding2.label3.setVisibleOrGone(!isValid)
    }
}
