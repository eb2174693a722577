/*
 * Shows an alert with the group seat-limit message and an OK button whenever a
 * GroupUpperLimitException arrives; the exception's own data is not read here.
 */
package app.addmember

import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.addmember.AddMemberActivity
import id.co.velrotro.domain.model.exception.GroupUpperLimitException

class GroupLimitAlertHandler(private val activity: AddMemberActivity) : (GroupUpperLimitException) -> Unit {
    override fun invoke(it: GroupUpperLimitException) {
        val message = activity.getString(R.string.AlertsContent_GroupSeatLimit)
        AlertDialog2(activity) {
            this.message = message
            positiveText = activity.getString(R.string.AlertsBtn_Ok)
            // Runs inside the builder block, so the dialog's onDismiss becomes
            // DismissDialogHandler.
            AlertInitializer(this)
        }.show()
    }
}
