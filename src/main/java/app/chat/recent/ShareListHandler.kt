package app.chat.recent

import android.view.View
import app.view.ViewSelectableForwardChannel
import app.selection.AlertDialog2
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity

/**
 * Selection handler for the channel list in [ShareDataActivity]: above five targets it shows the
 * forward-limit alert and unselects the last one, otherwise it syncs the selected channels into the
 * selected list and toggles its visibility.
 */
class ShareListHandler(
    private val activity: ShareDataActivity
) : Function1<List<ViewSelectableForwardChannel>, Unit> {
    override fun invoke(channels: List<ViewSelectableForwardChannel>) {
        var activity = activity
        // Five is the limit. A sixth selection shows the alert and unselects the last channel in
        // the list, and no other state is updated.
        if (channels.size > 5) {
            val dialog = AlertDialog2(activity, ForwardLimitDialogLambda(activity))
            dialog.show()

            val adapter = activity.searchAdapter
            val channelTarget = channels[channels.size - 1]
            adapter.unselectChannel(channelTarget)
        } else {
            activity.onSelectionChanged(channels)
            // Despite its name, isEmpty is true when channels has items, so the selected list is
            // visible only while something is selected.
            val isEmpty = true xor channels.isEmpty()
            val visibility = if (!isEmpty) View.GONE else View.VISIBLE
            val recyclerView = activity.binding.recyclerSelected
            recyclerView.setVisibility(visibility)

            if (!channels.isEmpty()) {
                activity.selectedAdapter.submit(channels)
                val itemCount = activity.selectedAdapter.count()
                // Without this guard, an empty adapter would make smoothScrollToPosition receive
                // -1.
                if (itemCount > 0) {
                    activity.binding.recyclerSelected.smoothScrollToPosition(itemCount - 1)
                }
            } else {
                activity.selectedAdapter.clear()
            }

            // This runs after the adapter update, for both the empty and non-empty case.
            ShareDataActivity.refreshSelection(activity, channels)
        }
    }
}
