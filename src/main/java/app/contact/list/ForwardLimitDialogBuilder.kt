/*
 * Fills the alert that ForwardListObserver shows when more than five channels are selected: the
 * limit message, an OK button and DismissHandler as its positive action.
 */
package app.contact.list

import app.selection.AlertDialog2
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity
import id.co.velrotro.app.R

internal class ForwardLimitDialogBuilder(private val activity: ForwardMessageActivity) : (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(p1: AlertDialog2.DialogParams) {
        p1.message = activity.getString(R.string.AlertsContent_ForwardChatLimit)
        p1.positiveText = activity.getString(R.string.AlertsBtn_Ok)
        p1.onPositive = DismissHandler
    }
}
