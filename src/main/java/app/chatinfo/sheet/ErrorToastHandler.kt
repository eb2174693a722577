/*
 * Turns errors from profile actions into user feedback. A no-network error shows the activity's
 * no-connection dialog, and unknown or not-a-member errors show a short toast. Any other throwable
 * is dropped without a message or log.
 */
package app.chatinfo.sheet

import android.widget.Toast
import id.co.velrotro.app.R
import id.co.velrotro.app.page.profile.view.UserProfileActivity
import id.co.velrotro.domain.model.exception.NoNetworkException
import id.co.velrotro.domain.model.exception.NotTheMemberException
import id.co.velrotro.domain.model.exception.UnknownException

class ErrorToastHandler(private val activity: UserProfileActivity) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // Types are matched with is, so subclasses of these exceptions take the same branch.
        when (e) {
            is NoNetworkException -> {
                activity.showNoConnectDialog()
            }

            is UnknownException -> {
                Toast.makeText(activity, R.string.Toast_ErrorUnknown, Toast.LENGTH_SHORT)
                    .show()
            }

            is NotTheMemberException -> {
                Toast.makeText(activity, R.string.Toast_NotTheMember, Toast.LENGTH_SHORT)
                    .show()
            }

            else -> {
            }
        }
    }
}
