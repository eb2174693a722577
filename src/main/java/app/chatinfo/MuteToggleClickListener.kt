/*
 * Toggles the channel's mute state through the view model, then requests a fresh copy of that
 * channel.
 */
package app.chatinfo

import android.view.View
import id.co.velrotro.app.page.chat.info.OfficialAccountChatInfoActivity

internal class MuteToggleClickListener(private val activity: OfficialAccountChatInfoActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.mainViewModel.toggleMute(activity.channelId)
        activity.mainViewModel.refreshChannel(activity.channelId)
    }
}
