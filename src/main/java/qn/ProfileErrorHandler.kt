/*
 * Shows a suitable error for a failed profile load and always stops the refresh spinner
 * afterwards.
 */
package qn

import app.extensions.isConnectionError
import id.co.velrotro.app.R
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import id.co.velrotro.domain.model.exception.NoContactsException
import app.utils.showAlertDialog

class ProfileErrorHandler(
    private val activity: OfficialAccountProfileActivity,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = with(activity) {
        // The order matters: a connection error gets the no-connection dialog even if it also
        // matches a later case. NoContactsException shows the error and closes the screen.
        // Anything else shows a generic alert that closes the screen when dismissed.
        when {
            error.isConnectionError() -> {
                showNoConnectDialog()
            }
            error is NoContactsException -> {
                showError(error, FinishActivityAction(this))
            }
            else -> {
                this.showAlertDialog(getString(R.string.AlertsContent_SthWrong),
                    false,
                    ErrorDismissAction(this),
                )
            }
        }
        binding.swipeRefresh.isRefreshing = false
    }
}
