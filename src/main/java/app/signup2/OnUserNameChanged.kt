/*
 * Copies every text change into the view model's userName. On the first non-empty text it tracks
 * the enter-user-name event and clears firstNameEdit, so later edits are not tracked again.
 */
package app.signup2

import id.co.velrotro.app.page.choosename.ChooseNameActivity

class OnUserNameChanged(val activity: ChooseNameActivity) : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) {
        // The typed name is the one the sign-up sends.
        activity.mainViewModel.userName = text.toString()
        if (text.isNotEmpty()) {
            val viewModel = activity.mainViewModel
            if (viewModel.firstNameEdit) {
                viewModel.getAnalytics().trackerComposite
                    .trackEvent("Signup_SetYourProfile_enterUserName")
                viewModel.firstNameEdit = false
            }
        }
    }
}
