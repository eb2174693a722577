/*
 * Reacts to a new selection list and enforces a limit of five. A sixth pick raises an alert and is
 * undone; otherwise the count, the selected strip and the share button are updated.
 */
package app.selrolin

import android.view.View
import app.selection.AlertDialog2 as AlertDialog
import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

internal val updateFilteredList: (ReceiveSharedActivity) -> (List<ViewSelectableForwardChannel>) -> Unit = { activityRef ->
    { filtered ->
        // At most five chats can be selected for forwarding
        if (filtered.size > 5) {
            AlertDialog(activityRef, forwardLimitAlertParams(activityRef)).show()
            // Undoes the newest pick, taken to be last in the list (index 5 of six entries); the
            // count and strip are not touched in this branch.
            activityRef.channelAdapter.unselectChannel(filtered[filtered.size - 1])
        } else {
            activityRef.updateSelectedCount(filtered)
            activityRef.binding.rvSelected.visibility = if (filtered.isNotEmpty()) View.VISIBLE else View.GONE
            if (filtered.isNotEmpty()) {
                activityRef.searchAdapter.setContacts(filtered)
                // Scrolls to the newest item in the strip; the guard skips scrolling when the
                // adapter reports no items.
                val lastPosition = activityRef.searchAdapter.itemCount - 1
                if(lastPosition >= 0) {
                    activityRef.binding.rvSelected.smoothScrollToPosition(lastPosition)
                }
            } else {
                activityRef.searchAdapter.clearContacts()
            }
            activityRef.updateShareButtonTint(filtered)
        }
    }
}
