/*
 * Keeps the request-messages screen's action mode in step with a SelectionState. If any of the
 * three flags is true, it starts an action mode with a RequestMessagesActionModeCallback when none
 * exists, or invalidates the current one so its callback prepares the menu again. When all three
 * flags are false, any open mode is finished.
 */
package app.chat.ui

import app.selection.SelectionState
import id.co.velrotro.app.page.chat.view.RequestMessagesActivity

class UpdateSelectionActionModeAction(
    private val activity: RequestMessagesActivity
) : (SelectionState) -> Unit {

    override fun invoke(state: SelectionState) {
        val (hasSelection, hasUnread, allRead) = state
        val actionMode = activity.actionMode
        when {
            hasSelection || hasUnread || allRead ->
                when (actionMode) {
                    null ->
                        activity.actionMode = activity.startSupportActionMode(
                            RequestMessagesActionModeCallback(
                                activity
                            )
                        )
                    else ->
                        actionMode.invalidate()
                }
            else -> actionMode?.finish()
        }
    }
}
