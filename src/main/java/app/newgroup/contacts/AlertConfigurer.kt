/*
 * Fills the dialog's parameters with the member-limit message and an OK button. The button's
 * listener does nothing.
 */
package app.newgroup.contacts

import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.newchat.group.view.NewGroupActivity

// Configurer for AlertDialog2
class AlertConfigurer(
    val activity: NewGroupActivity
) : (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(params: AlertDialog2.DialogParams) {
        params.apply {
            message = activity.getString(R.string.AlertsContent_LimitMembers)
            positiveText = activity.getString(R.string.AlertsBtn_Ok)
            onPositive = NoOpAlertListener
        }
    }
}
