/*
 * Handles the verify button's result. An invalid email shows the first error text. A valid email
 * whose confirmation does not match shows the second error. A valid, matching email clears both
 * errors and starts an email change through the main view model's user repository. The request
 * result is mapped and resolved, the session is cleared on success, and the outcome is delivered
 * to the view model's lambdas. The subscription is added to the view model's composite.
 */
package app.emailverify.callbacks

import app.account.EmailChangeErrorLambda
import app.account.SetUserInfoLambda
import app.action.addToViewModelComposite
import app.action.setHiddenOrInvisible
import app.action.show
import app.chat2.EmailChangeValidator
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.emailverify.view.EmailVerificationActivity

class VerifyButtonHandler(private val activity: EmailVerificationActivity) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        if (isValid) {
            activity.binding.textErrorMessage.setHiddenOrInvisible(false)
            // Both fields are compared as plain strings, so any difference in case or spacing
            // counts as a mismatch.
            if (activity.binding.editEmail.text.toString() == activity.binding.editConfirmEmail.text.toString()) {
                activity.binding.textSecondErrorMessage.setHiddenOrInvisible(false)
                val mainViewModel = activity.getMainViewModel()
                val newEmail = activity.binding.editEmail.text.toString()
                val userInfoUseCase = mainViewModel.userInfoUseCase
                val userRepository = userInfoUseCase.userRepository
                // Throws if there is no current profile when the button is handled.
                val profile = userRepository.getCurrentAddress()!!
                // Order matters: the change result is validated first, then passed with the new
                // email to resolveTitle. clearSession runs only after a success and never on
                // error.
                userRepository.changeEmail(newEmail, profile.id)
                    .map(EmailChangeValidator)
                    .flatMap { errorMessage -> userInfoUseCase.resolveTitle(newEmail, errorMessage) }
                    .doAfterSuccess { userInfoUseCase.clearSession() }
                    .observeOn(fv.a_2.a())
                    .subscribe(
                        SetUserInfoLambda(mainViewModel),
                        EmailChangeErrorLambda(mainViewModel)
                    )
                    .addToViewModelComposite(mainViewModel)
            } else {
                activity.binding.textSecondErrorMessage.show()
            }
        } else {
            // Only the invalid branch sets the error text; the second error view is left in
            // whatever state it had.
            val error = activity.getString(R.string.Error_EmailVerification)
            activity.binding.textErrorMessage.show()
            activity.binding.textErrorMessage.text = error
        }
    }
}
