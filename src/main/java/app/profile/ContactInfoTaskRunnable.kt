/*
 * Runs one of two view model actions chosen by kind. A kind of 0 hides the loading state; any
 * other value logs the unblock success event and sets the unblock toast message.
 */
package app.profile

import id.co.velrotro.app.R
import io.reactivex.functions.Action

class ContactInfoTaskRunnable(
    val kind: Int,
    val owner: UserProfileViewModel
) : Action {

    override fun run() {
        val viewModel = owner
        when (kind) {
            0 -> owner.hideLoading()
            else -> {
                viewModel.getAnalytics().trackerComposite.trackEvent("contact_info_unblock_process_success")
                viewModel.toastMessage.value = viewModel.getString(R.string.Toast_Unblock)
            }
        }
    }
}
