/*
 * Handles the block button by recording an analytics click for this channel and then asking the
 * main view model to block the channel.
 */
package app.chatinfo

import android.view.View
import id.co.velrotro.app.page.chat.info.OfficialAccountChatInfoActivity
import notification.NotificationTarget

internal class BlockClickListener(private val activity: OfficialAccountChatInfoActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.chatInfoAnalytics.trackClickMute(NotificationTarget.ChannelTarget(activity.channelId))
        activity.mainViewModel.blockChannel()
    }
}
