package app.chat.recent

import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity

/**
 * Fills the forward-limit alert of [ShareDataActivity] with its message, its OK button and a
 * no-op dismiss callback.
 */
class ForwardLimitDialogLambda(
    private val activity: ShareDataActivity
) : Function1<AlertDialog2.DialogParams, Unit> {
    override fun invoke(params: AlertDialog2.DialogParams) {
        val activity = activity
        // The strings are read when the dialog is filled, from the activity's current resources.
        params.message = activity.getString(R.string.AlertsContent_ForwardChatLimit)
        params.positiveText = activity.getString(R.string.AlertsBtn_Ok)
        // The shared no-op object is used, so dismissing changes nothing.
        params.onDismiss = NoOpDialogLambda
    }
}
