/*
 * Shows a toast made from the Toast_ErrorCode string, formatted with the given code.
 */
package app.signup2

import id.co.velrotro.app.R
import id.co.velrotro.app.page.choosename.ChooseNameActivity

class ShowErrorToast(val activity: ChooseNameActivity) : (String) -> Unit {
    override fun invoke(code: String) {
        activity.showToast(activity.getString(R.string.Toast_ErrorCode).format(code))
    }
}
