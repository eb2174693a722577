/*
 * Fills in a cancellable confirmation dialog for deleting one post, taking every label from the
 * activity's string resources.
 */
package app.lifestyle.detail

import app.selection.AlertDialog2
import app.view.ViewLifeStylePost
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

internal class DeletePostDialogConfigurer(
    private val activity: LifeStylePostDetailActivity,
    private val post: ViewLifeStylePost
) : (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(params: AlertDialog2.DialogParams) {
        params.run {
            message = activity.getString(R.string.Toast_DeletePost)
            positiveText = activity.getString(R.string.Btn_Delete)
            isCancelable = true
            // Confirming runs a PostRefreshLoader built from this activity and post; cancelling
            // runs an action that does nothing.
            onPositive = PostRefreshLoader(activity, post)
            negativeText = activity.getString(R.string.AlertsBtn_Cancel)
            onNegative = NoOpSheetAction
        }
    }
}
