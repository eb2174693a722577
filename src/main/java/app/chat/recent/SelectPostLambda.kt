package app.chat.recent

import android.view.View
import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity

/**
 * Unselect callback for the channel list in [ShareDataActivity]: removes the channel from the
 * selection and refreshes the selected list and its visibility.
 */
class SelectPostLambda(
    private val activity: ShareDataActivity
) : Function1<ViewSelectableForwardChannel, Unit> {
    override fun invoke(channelDetail: ViewSelectableForwardChannel) {
        val activity = activity
        val adapter = activity.searchAdapter
        adapter.unselectChannel(channelDetail)
        // This is read again after unselecting, so the steps below never see the removed channel.
        val selectedChannels = activity.searchAdapter.getSelectedChannels()
        
        if (!selectedChannels.isEmpty()) {
            activity.selectedAdapter.submit(selectedChannels)
        } else {
            activity.selectedAdapter.clear()
        }

        // Both calls get the already updated selection, whether it is empty or not.
        activity.onSelectionChanged(selectedChannels)
        ShareDataActivity.refreshSelection(activity, selectedChannels)

        // isEmpty is true when channels remain, so the selected list shows only while something is
        // selected.
        val isEmpty = selectedChannels.isEmpty() xor true
        activity.binding.recyclerSelected.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
    }
}
