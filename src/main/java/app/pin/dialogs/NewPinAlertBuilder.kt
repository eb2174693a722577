/*
 * Fills dialog parameters for the new-PIN notice: its message and a lone OK button whose callback
 * is EmptyAlertAction, so pressing it runs no extra logic.
 */
package app.pin.dialogs

import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.pin.view.PinCodeActivity

internal class NewPinAlertBuilder(private val activity: PinCodeActivity) :
  (AlertDialog2.DialogParams) -> Unit {

  override fun invoke(params: AlertDialog2.DialogParams) {
    params.message = activity.getString(R.string.AlertsContent_NewPin)
    params.positiveText = activity.getString(R.string.AlertsBtn_Ok)
    params.onPositive = EmptyAlertAction
  }
}
