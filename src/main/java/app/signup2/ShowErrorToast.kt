package app.signup2

import app.base.showToast
import id.co.velrotro.app.R
import id.co.velrotro.app.page.choosename.ChooseNameActivity

class ShowErrorToast(val activity: ChooseNameActivity) : (String) -> Unit {
    override fun invoke(code: String) {
        // The string resource needs one format placeholder for the code.
        showToast(
            activity,
            activity.getString(R.string.Toast_ErrorCode).format(code),
        )
    }
}
