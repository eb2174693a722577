/*
 * Dialog button action that does nothing; it is used for Cancel.
 */
package app.group.members

import app.selection.AlertDialog2

object NoOpHandler : Function1<AlertDialog2, Unit> {
    override fun invoke(dialog: AlertDialog2): Unit {
    }
}
