/*
 * Turns request errors into feedback: a network error opens the activity's no-connection dialog,
 * while unknown and not-a-member errors each show a short toast.
 */
package app.chat.ui

import android.widget.Toast
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.RequestMessagesActivity
import id.co.velrotro.domain.model.exception.NoNetworkException
import id.co.velrotro.domain.model.exception.NotTheMemberException
import id.co.velrotro.domain.model.exception.UnknownException

class RequestMessagesErrorHandler(
    private val activity: RequestMessagesActivity,
) : (Throwable) -> Unit {

    override operator fun invoke(it: Throwable) {
        activity.run {
            // The when has no else branch, so any other throwable produces no feedback.
            when (it) {
                is NoNetworkException -> showNoConnectDialog()
                is UnknownException ->
                    Toast.makeText(this, R.string.Toast_ErrorUnknown, Toast.LENGTH_SHORT).show()
                is NotTheMemberException ->
                    Toast.makeText(this, R.string.Toast_NotTheMember, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
