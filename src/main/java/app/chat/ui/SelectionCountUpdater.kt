package app.chat.ui

import id.co.velrotro.app.page.chat.view.RequestMessagesActivity
import kotlin.jvm.internal.Lambda

/**
 * Shows the number of selected request messages in the action mode
 * whenever the observed list is not empty.
 */
internal class SelectionCountUpdater(
    private val activity: RequestMessagesActivity,
) : Lambda<Unit>(1), (List<*>) -> Unit {

    override fun invoke(p1: List<*>) {
        // An empty list leaves the action mode as it is; otherwise the shown number is the
        // tracker's selection size, not the list's size.
        if (p1.isNotEmpty()) {
            val actionMode = activity.actionMode
            if (actionMode != null) {
                actionMode.title = activity.selectionTracker.selection.size().toString()
            }
        }
    }
}
