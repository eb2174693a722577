/*
 * Returns a callback that, on true, toasts the confirm text and finishes this activity and those
 * below it sharing its affinity.
 */
package app.pin.dialogs

import androidx.core.app.ActivityCompat
import id.co.velrotro.app.R
import id.co.velrotro.app.page.pin.view.PinCodeActivity

fun PinCodeActivity.PinConfirmHandler() = { isConfirmed: Boolean ->
    if (isConfirmed) {
        // show wording
        showToast(getString(R.string.Toast_ConfirmPin))
        ActivityCompat.finishAffinity(this)
    }
}
