package app.selrolin

import android.view.View
import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

/**
 * Removes one item from the selection, then refreshes the strip, count, tint and visibility from
 * what remains.
 */
internal val updateItem: (ReceiveSharedActivity) -> (ViewSelectableForwardChannel) -> Unit = { activityRef ->
    { item ->

        activityRef.channelAdapter.unselect(item)
        // Read again after unselect so the removed item is no longer included.
        val filtered = activityRef.channelAdapter.getSelectedItems()
        if (filtered.isNotEmpty()) {
            activityRef.searchAdapter.setItems(filtered)
        } else {
            activityRef.searchAdapter.clearItems()
        }

        activityRef.updateSelectedCount(filtered)
        activityRef.updateButtonTint(filtered)
        activityRef.binding.rvSelected.visibility = if (filtered.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
