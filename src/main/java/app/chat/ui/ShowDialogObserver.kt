/*
 * When the observed flag is true, builds and shows a new AlertDialog2 wired to
 * DialogConfirmAction, and false does nothing.
 */
package app.chat.ui

import app.selection.AlertDialog2
import id.co.velrotro.app.page.chat.view.ChatActivity

class ShowDialogObserver(private val activity: ChatActivity) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if (show) {
            AlertDialog2(activity, DialogConfirmAction(activity)).run {
                show()
            }
        }
    }
}
