/*
 * A function object that takes an AlertDialog2, ignores it, and runs the verify-phone activity's
 * back-press handling.
 */
package app.verifyphone.callbacks

import app.selection.AlertDialog2
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity

internal class BackPressHandler(private val activity: VerifyPhoneActivity):(AlertDialog2) -> Unit {
    override fun invoke(it: AlertDialog2) {
        activity.onBackPressed()
    }
}
