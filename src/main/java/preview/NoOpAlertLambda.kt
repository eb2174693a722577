/*
 * A dialog button action that does nothing, used for the permission alert's Cancel button.
 */
package preview

import app.selection.AlertDialog2

object NoOpAlertLambda : (AlertDialog2) -> Unit {

    override operator fun invoke(dialog: AlertDialog2) = Unit
}
