/*
 * Fills the no-connection dialog's parameters with its message and OK label, and uses the
 * do-nothing EmptyLambda as the OK action.
 */
package contacts2

import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.newchat.view.NewChatActivity

class NoConnectDialogLambda(private val activity: NewChatActivity) : (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(params: AlertDialog2.DialogParams) {
        params.message = activity.getString(R.string.AlertsContent_NoConnect)
        params.positiveText = activity.getString(R.string.AlertsBtn_Ok)
        params.onPositive = EmptyLambda
    }
}
