/*
 * Fills the delete-post confirmation dialog's parameters with the fragment's strings. The positive
 * button is wired to DeletePostConfirmAction for the same post, and the negative button is wired
 * to NoOpActionConsumer.
 */
package app.lifestyle2

import app.selection.AlertDialog2
import app.view.ViewLifeStylePost
import id.co.velrotro.app.R

class DeletePostDialogBuilder(
    private val fragment: LifestyleFragment,
    private val poi: ViewLifeStylePost
): Function1<AlertDialog2.DialogParams, Unit> {
    override fun invoke(params: AlertDialog2.DialogParams) {
        with(params) {
            message = fragment.getString(R.string.Toast_DeletePost)
            positiveText = fragment.getString(R.string.Btn_Delete)
            onPositive = DeletePostConfirmAction(fragment, poi)
            negativeText = fragment.getString(R.string.AlertsBtn_Cancel)
            showNegativeButton = true
            onNegative = NoOpActionConsumer
        }
    }
}
