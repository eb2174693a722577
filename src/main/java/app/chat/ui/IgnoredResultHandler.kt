/*
 * A shared callback that accepts an AlertDialog2 and does nothing with it.
 */
package app.chat.ui

import app.selection.AlertDialog2

object IgnoredResultHandler : (AlertDialog2) -> Unit {
    override fun invoke(it: AlertDialog2) {
    }
}
