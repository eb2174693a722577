/*
 * Shows or hides a processing dialog on the caption editor. The dialog is kept in the activity's
 * captionDialog field so a later call with false can dismiss it.
 */
package app.chat.ui

import android.app.AlertDialog
import id.co.velrotro.app.R
import id.co.velrotro.app.databinding.DialogCancelBinding
import id.co.velrotro.app.page.chat.view.EditCaptionActivity

class ShowProcessingDialogAction(private val activity: EditCaptionActivity) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        activity.run {
            if (show) {
                val builder = AlertDialog.Builder(this).apply {
                    val dialogBinding = DialogCancelBinding.inflate(layoutInflater).apply {
                        doingText.text = getString(R.string.String_Processing)
                        cancelText.apply {
                            isAllCaps = true
                            setOnClickListener { captionDialog?.dismiss() }
                        }
                    }
                    setView(dialogBinding.root)
                    // With cancelling turned off, back presses and outside taps leave the dialog
                    // open; only the cancel text or a call with false dismisses it.
                    setCancelable(false)
                }
                captionDialog = builder.create()
                captionDialog?.show()
            } else {
                captionDialog?.dismiss()
            }
        }
    }
}
