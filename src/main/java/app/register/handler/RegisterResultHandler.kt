package app.register.handler

import app.action.show
import app.model.RegisterStatus
import app.selection.AlertDialog2
import app.signup.ScreenState
import id.co.velrotro.app.R
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity

/**
 * Handles the result of a phone number registration attempt.
 * - In READY state with a non-zero status, shows the "account exist" alert;
 *   otherwise submits the phone input and proceeds via handleRegisterStatus().
 * - In any other state, a non-zero status proceeds via handleRegisterStatus(),
 *   a zero status shows the account-does-not-exist error.
 */
class RegisterResultHandler(
    private val activity: RegisterPhoneActivity
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {

        val result = value as RegisterStatus
        // In Ready, a non-zero status means the number is already registered, so the user must
        // choose login or continue signup.
        when (activity.mainViewModel.state is ScreenState.Ready) {
            true -> {
                when {
                    // Only zero versus non-zero matters here, and the exact status value is not
                    // inspected.
                    result.status != 0 -> {
                        AlertDialog2(
                            activity,
                            AccountExistAlertBuilder(activity, result)
                        ).show()

                        val analyticsTracker =
                            activity.referralTracker.eventTracker
                        analyticsTracker.trackEvent("Signup_Welcome_AlertView")
                    }

                    else -> {
                        // The phone input is submitted before handing off, as the alert's signup
                        // button also does.
                        activity.mainViewModel.submitReferralCode(
                            activity.binding.phoneInput.text.toString()
                        )
                        RegisterPhoneActivity.openVerifyPhone(activity, result)
                    }
                }
            }

            else -> {
                // Outside Ready, a zero status means there is no account to log into.
                when {
                    result.status != 0 -> {
                        RegisterPhoneActivity.openVerifyPhone(activity, result)
                    }

                    else -> {
                        // Uses the same red divider and error text view as AccountErrorDisplay,
                        // but with the does-not-exist message.
                        activity.binding.divider2.setBackgroundResource(R.drawable.shape_circle_warning_red)
                        activity.binding.label1.show()
                        activity.binding.label1.text =
                            activity.getString(R.string.Error_AccountDoesNotExist)
                    }
                }
            }
        }
    }
}
