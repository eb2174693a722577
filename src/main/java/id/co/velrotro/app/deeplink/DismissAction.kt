/*
 * Dialog callback that finishes the owning DeeplinkActivity and ignores the dialog.
 */
package id.co.velrotro.app.deeplink

import app.selection.AlertDialog2

class DismissAction(private val activity: DeeplinkActivity) : (AlertDialog2) -> Unit {
  override fun invoke(dialog: AlertDialog2) {
    activity.finish()
  }
}
