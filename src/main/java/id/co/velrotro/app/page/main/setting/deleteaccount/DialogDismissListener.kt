/*
 * A dismiss callback for the delete-account dialog that does nothing when invoked.
 */
package id.co.velrotro.app.page.main.setting.deleteaccount

import app.selection.AlertDialog2

object DialogDismissListener : Function1<AlertDialog2, Unit> {
    override fun invoke(it: AlertDialog2) {}
}
