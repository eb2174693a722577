/*
 * Shows the Toast_CannotSameEmail string as a long toast on the verification activity; the boolean
 * argument is never read.
 */
package app.emailverify.callbacks

import android.widget.Toast
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.emailverify.view.EmailVerificationActivity

class SameEmailToast(private val activity: EmailVerificationActivity) : (Boolean) -> Unit {
    override fun invoke(isSame: Boolean) {
        Toast.makeText(activity, activity.getString(R.string.Toast_CannotSameEmail), Toast.LENGTH_LONG).show()
    }
}
