/*
 * Ignores the event's contents and shows a new AlertDialog2 set up by GetRecentUnreadMessagesTask,
 * with DismissListener(1, activity) attached for when it closes.
 */
package app.chat.ui

import app.selection.AlertDialog2
import app.base.DismissListener
import app.event.ShowDialogEvent
import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda

class ShowDialogAction(
    val activity: ChatActivity,
) : Lambda<Unit>(1), (ShowDialogEvent) -> Unit {
    override fun invoke(it: ShowDialogEvent) {
        val dialog = AlertDialog2(activity, GetRecentUnreadMessagesTask(activity))
        dialog.setOnDismissListener(DismissListener(1, activity))
        dialog.show()
    }
}
