/*
 * Fills in the dialog parameters for the group seat-limit alert: a localized message, an OK button
 * and a positive action that does nothing. AddMemberOrWarnLambda shows this alert when no more
 * members can be added.
 */
package app.chat.groupmember

import android.content.Context
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.list.GroupMemberListActivity

internal class SeatLimitDialogLambda(
    private val activity: GroupMemberListActivity
) : Function1<AlertDialog2.DialogParams, Unit> {
    override fun invoke(params: AlertDialog2.DialogParams) {
        val context: Context = activity
        params.message = context.getString(R.string.AlertsContent_GroupSeatLimit)
        params.positiveText = context.getString(R.string.AlertsBtn_Ok)
        params.onPositive = NoOpDialogLambda
    }
}
