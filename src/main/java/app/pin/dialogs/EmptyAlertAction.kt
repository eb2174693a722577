/*
 * Serves as a dialog button callback that does nothing when pressed.
 */
package app.pin.dialogs

import app.selection.AlertDialog2

internal object EmptyAlertAction : (AlertDialog2) -> Unit {
  override fun invoke(alert: AlertDialog2) {}
}
