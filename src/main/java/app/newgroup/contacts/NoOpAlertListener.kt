/*
 * Dialog listener that does nothing; the limit alert's OK button uses it.
 */
package app.newgroup.contacts

import app.selection.AlertDialog2

val NoOpAlertListener: (AlertDialog2) -> Unit = {}
