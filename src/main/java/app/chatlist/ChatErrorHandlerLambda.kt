/*
 * Turns errors into user feedback. A missing network opens the fragment's no-network dialog,
 * unknown and not-a-member errors show short toasts, and any other Throwable is dropped without a
 * message.
 */
package app.chatlist

import chatlist.ChatListFragment

import android.widget.Toast
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.NoNetworkException
import id.co.velrotro.domain.model.exception.NotTheMemberException
import id.co.velrotro.domain.model.exception.UnknownException

internal class ChatErrorHandlerLambda(private val fragment: ChatListFragment) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (it is NoNetworkException) {
            // Reading value creates the dialog on first use and reuses that instance after that.
            fragment.noNetworkDialogLazy.value.show()
        } else if (it is UnknownException) {
            Toast.makeText(fragment.requireContext(), R.string.Toast_ErrorUnknown, Toast.LENGTH_SHORT).show()
        } else if (it is NotTheMemberException) {
            Toast.makeText(fragment.requireContext(), R.string.Toast_NotTheMember, Toast.LENGTH_SHORT).show()
        }
    }
}
