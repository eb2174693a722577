/*
 * A dialog callback that ignores the AlertDialog2 it receives.
 */
package id.co.velrotro.app.page.chat.view

import app.selection.AlertDialog2

object IgnoreEventHandler : (AlertDialog2) -> Unit {
    override fun invoke(it: AlertDialog2) {

    }
}
