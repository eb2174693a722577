/*
 * Shows a short toast for a deeplink failure, then finishes the deeplink activity.
 */
package deeplink

import android.widget.Toast
import app.model.AllContacts
import app.model.EmptyState
import id.co.velrotro.app.R
import id.co.velrotro.app.deeplink.DeeplinkActivity
import id.co.velrotro.domain.model.exception.ContactIsBlockedException
import id.co.velrotro.domain.model.exception.NoNetworkException

class DeeplinkErrorHandler(private val activity: DeeplinkActivity) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Branches are tried in order. A network error wins whatever the deeplink type. A blocked
        // contact picks the audio or video message by deeplinkType. Anything else, including a
        // blocked contact under another type, gets the unknown-error text.
        val messageRes: Int = when {
            throwable is NoNetworkException -> R.string.Toast_NoInternet
            throwable is ContactIsBlockedException && activity.deeplinkType == AllContacts -> R.string.Toast_AudioCallBlocked
            throwable is ContactIsBlockedException && activity.deeplinkType == EmptyState -> R.string.Toast_VideoCallBlocked
            else -> R.string.Toast_ErrorUnknown
        }

        val message: String = activity.getString(messageRes)
        Toast.makeText(
            activity,
            message,
            Toast.LENGTH_SHORT
        ).show()

        activity.finish()
    }
}
