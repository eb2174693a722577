/*
 * Fills in an alert saying the post was deleted, with a single OK button whose action does
 * nothing; no negative button or cancel flag is set here.
 */
package app.lifestyle.detail

import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

internal class PostDeletedDialogConfigurer(
    private val activity: LifeStylePostDetailActivity
) : (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(params: AlertDialog2.DialogParams) {
        params.apply {
            message = activity.getString(R.string.Alerts_PostDeleted)
            positiveText = activity.getString(R.string.AlertsBtn_Ok)
            onPositive = NoOpDialogAction
        }
    }
}
