/*
 * Handles the removal of one chosen item: it unselects the item in the channel adapter, then syncs
 * the selected strip, the count and the share button with what is still selected.
 */
package app.selrolin

import android.view.View
import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

internal val updateItem: (ReceiveSharedActivity) -> (ViewSelectableForwardChannel) -> Unit = { activityRef ->
    { item ->

        activityRef.channelAdapter.unselectChannel(item)
        // The selection is read again after the unselect, so it already leaves out the removed
        // item.
        val filtered = activityRef.channelAdapter.getSelectedChannels()
        if (filtered.isNotEmpty()) {
            activityRef.searchAdapter.setContacts(filtered)
        } else {
            activityRef.searchAdapter.clearContacts()
        }

        activityRef.updateSelectedCount(filtered)
        activityRef.updateShareButtonTint(filtered)
        // The selected strip is hidden once nothing is left selected.
        activityRef.binding.rvSelected.visibility = if (filtered.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
