/*
 * Fills an AlertDialog2.DialogParams for an unblock confirmation. The positive button runs a
 * ContactActionHandler built from the activity and the blacklisted contact, and the cancel button
 * runs an empty lambda.
 */
package app.searchphone

import app.model.ContactEntry
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity

class UnblockDialogConfigurer(
  private val activity: SearchPhoneActivity,
  private val callback: ContactEntry.BlackListContact,
) : Function1<AlertDialog2.DialogParams, kotlin.Unit> {
  override fun invoke(dialogParams: AlertDialog2.DialogParams) {
    dialogParams.message = activity.getString(R.string.AlertsContent_UnblockConfirm)
    dialogParams.positiveText = activity.getString(R.string.Btn_Unblock)
    dialogParams.onPositive = ContactActionHandler(activity, callback)
    dialogParams.negativeText = activity.getString(R.string.AlertsBtn_Cancel)
    dialogParams.onNegative = {}
  }
}
