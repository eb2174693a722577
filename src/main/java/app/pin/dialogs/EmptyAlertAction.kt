package app.pin.dialogs

import app.selection.AlertDialog

/**
 * Does nothing. Used where a button needs an action but no follow-up.
 */
internal object EmptyAlertAction : (AlertDialog) -> Unit {
  override fun invoke(alert: AlertDialog) {}
}
