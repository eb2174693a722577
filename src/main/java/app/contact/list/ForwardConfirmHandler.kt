/*
 * Decides whether ForwardMessageActivity finishes or opens a channel, based on the forwarded
 * message ids and how many channels the adapter has selected. The Boolean argument is ignored.
 */
package app.contact.list

import android.app.Activity
import android.content.Intent
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity

internal class ForwardConfirmHandler(private val activity: ForwardMessageActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val filtered = activity.mainViewModel.forwardedMessageIds
        val filteredSize = activity.channelAdapter.selectedChannels.size
        // An empty forwardedMessageIds cancels with 1224.
        if (filtered.isNotEmpty()) {
            // More than one selected channel finishes with 1222 when forwardedMessageIds and
            // clientMessageIds are the same size, else 1223; clientMessageIds must not be null.
            if (filteredSize > 1) {
                val intent = if (filtered.size == activity.clientMessageIds!!.size) {
                    Intent().putExtra("key_show_information", 1222)
                } else {
                    Intent().putExtra("key_show_information", 1223)
                }
                activity.setResult(Activity.RESULT_CANCELED, intent)
                activity.finish()
            } else {
                // Zero or one adapter channel opens the view model's first selected channel with
                // 1221 or 1223 by the same size test; first() throws on an empty
                // selectedChannelIds.
                if (filtered.size == activity.clientMessageIds!!.size) {
                    activity.mainViewModel.openChannel(
                        activity.mainViewModel.selectedChannelIds.first(),
                        1221
                    )
                } else {
                    activity.mainViewModel.openChannel(
                        activity.mainViewModel.selectedChannelIds.first(),
                        1223
                    )
                }
            }
        } else {
            val intent = Intent().putExtra("key_show_information", 1224)
            activity.setResult(Activity.RESULT_CANCELED, intent)
            activity.finish()
        }
    }
}
