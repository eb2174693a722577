/*
 * Shows a blocked-request alert built by BlockedDialogConfigurer, so its OK button is the way out.
 */
package app.verifyphone.callbacks

import app.selection.AlertDialog2
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity

internal class BlockedDialogShower(private val activity: VerifyPhoneActivity):(Boolean) -> Unit{

    override fun invoke(it: Boolean) {
        val dialog = AlertDialog2(activity, BlockedDialogConfigurer(activity))
        // The back key and taps outside the dialog do not close it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
