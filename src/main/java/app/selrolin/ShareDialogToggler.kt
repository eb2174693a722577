/*
 * Shows or hides a progress dialog on the share screen according to the loading flag. When loading
 * starts, it builds a new dialog from the cancel layout, stores it in the activity's alertDialog
 * field and shows it. When loading ends, it dismisses whatever dialog that field holds.
 */
package app.selrolin

import android.app.AlertDialog
import app.action.visible
import app.binding.CancelDialogBinding
import id.co.velrotro.app.R
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

class ShareDialogToggler(
    private val activity: ReceiveSharedActivity,
) : (Boolean) -> Unit {

    override fun invoke(loading: Boolean) {
        with(activity) {
            if (loading) {
                alertDialog = AlertDialog.Builder(this).apply {
                    val cancelDialogBinding = CancelDialogBinding.inflate(layoutInflater, binding.root)
                    setView(cancelDialogBinding.dialogLayout)
                    // Back and outside touches cannot close the dialog, so the cancel text is the
                    // only way out.
                    setCancelable(false)
                    cancelDialogBinding.apply {
                        doingText.text = getString(R.string.String_ShareTo)
                        cancelText.apply {
                            isAllCaps = true
                            // Cancelling brings back the search button and title, closes the
                            // dialog and sets isAppForward to false.
                            setOnClickListener {
                                this@with.binding.searchBtn.visible(true)
                                this@with.binding.titleText.visible(true)
                                this@with.alertDialog?.dismiss()
                                this@with.isAppForward = false
                            }
                        }
                    }
                }.create()

                alertDialog?.show()
            } else {
                alertDialog?.dismiss()
            }
        }
    }

}
