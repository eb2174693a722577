/*
 * A no-op AlertDialog2 callback that does nothing when invoked.
 */
package id.co.velrotro.app.page.chat.view

import app.selection.AlertDialog2

object IgnoreResultHandler : (AlertDialog2) -> Unit {
    override fun invoke(it: AlertDialog2) {

    }
}
