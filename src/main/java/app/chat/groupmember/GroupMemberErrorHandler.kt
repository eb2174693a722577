/*
 * Shows feedback for a group member error according to its type: a no-connection dialog for
 * network failures, and short toasts for unknown errors and for a user who is not a member. Any
 * other error type, and null, produce no feedback, since the when has no else branch.
 */
package app.chat.groupmember

import android.widget.Toast
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.list.GroupMemberListActivity
import id.co.velrotro.domain.model.exception.NoNetworkException
import id.co.velrotro.domain.model.exception.NotTheMemberException
import id.co.velrotro.domain.model.exception.UnknownException

class GroupMemberErrorHandler(private val activity: GroupMemberListActivity) : ((Throwable?) -> Unit) {

    override fun invoke(error: Throwable?) {
        when (error) {
            is NoNetworkException -> activity.showNoConnectDialog()
            is UnknownException -> Toast.makeText(activity, R.string.Toast_ErrorUnknown, Toast.LENGTH_SHORT).show()
            is NotTheMemberException -> Toast.makeText(activity, R.string.Toast_NotTheMember, Toast.LENGTH_SHORT).show()
        }
    }
}
