/*
 * Fills the dialog parameters for the photo-limit notice: a title and an OK button whose callback
 * does nothing.
 */
package app.lifestyle.post

import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class PhotoLimitDialogBuilder(
    private val activity: AddLifeStylePostActivity
) : Function1<AlertDialog2.DialogParams, Unit> {

    override fun invoke(params: AlertDialog2.DialogParams) {
        params.title = activity.getString(R.string.Toast_PhotoLimit)
        params.positiveText = activity.getString(R.string.AlertsBtn_Ok)
        // No negative button or cancelable flag is set here, so those keep the DialogParams
        // defaults.
        params.onPositive = DismissDialogCallback
    }
}
