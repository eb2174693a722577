/*
 * Returns a callback that ignores its flag and shows an AlertDialog2 configured by
 * PinLockAlertBuilder.
 */
package app.pin.dialogs

import app.selection.AlertDialog2
import id.co.velrotro.app.page.pin.view.PinCodeActivity

fun PinCodeActivity.PinLockDialogObserver() = { _: Boolean ->
    AlertDialog2(this, PinLockAlertBuilder(this)).show()
}
