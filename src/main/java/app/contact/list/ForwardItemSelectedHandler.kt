/*
 * Unselects the given channel in the channel adapter, then brings the strip contents, selected
 * count, button tint and strip visibility in line with the channels that remain selected.
 */
package app.contact.list

import android.view.View
import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity

internal class ForwardItemSelectedHandler(
    private val activity: ForwardMessageActivity
) : (ViewSelectableForwardChannel) -> Unit {

    override fun invoke(forwardChannel: ViewSelectableForwardChannel) {
        activity.channelAdapter.unselectChannel(forwardChannel)
        // Read after unselecting, so an empty result clears the strip and hides it.
        val selected = activity.channelAdapter.getSelectedChannels()
        if (selected.isNotEmpty()) {
            activity.selectedAdapter.setContacts(selected)
        } else {
            activity.selectedAdapter.clearContacts()
        }
        activity.updateSelectedCount(selected)
        ForwardMessageActivity.updateButtonTint(activity, selected)

        val show = selected.isNotEmpty()
        activity.binding.selectedList.visibility = if (show) View.VISIBLE else View.GONE
    }
}
