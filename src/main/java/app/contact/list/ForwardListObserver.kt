/*
 * Reacts to a new channel selection. Above five entries it shows the limit alert and unselects the
 * last one; otherwise it updates the count, strip visibility, strip contents and button tint.
 */
package app.contact.list

import android.view.View
import app.selection.AlertDialog2
import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity

internal class ForwardListObserver(
    private val activity: ForwardMessageActivity
) : (List<ViewSelectableForwardChannel>) -> Unit {

    override fun invoke(selected: List<ViewSelectableForwardChannel>) {
        // Six selected, for example, shows the alert and drops the sixth.
        if (selected.size > 5) {
            AlertDialog2(activity, ForwardLimitDialogBuilder(activity)).show()
            activity.channelAdapter.unselectChannel(selected[selected.size - 1])
        } else {
            activity.updateSelectedCount(selected)
            val show = selected.isNotEmpty()
            activity.binding.selectedList.visibility = if (!show) View.GONE else View.VISIBLE
            if (selected.isNotEmpty()) {
                activity.selectedAdapter.setContacts(selected)
                // Scrolls to the strip's last item; the itemCount check avoids position -1 on an
                // empty adapter.
                val position = activity.selectedAdapter.itemCount
                if (position > 0) {
                    activity.binding.selectedList.smoothScrollToPosition(position - 1)
                }
            } else {
                activity.selectedAdapter.clearContacts()
            }
            ForwardMessageActivity.updateButtonTint(activity, selected)
        }
    }
}
