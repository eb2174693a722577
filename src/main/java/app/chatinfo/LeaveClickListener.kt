/*
 * Handles the leave button by recording an analytics click for this channel, returning RESULT_OK
 * to the caller and closing the screen.
 */
package app.chatinfo

import android.app.Activity
import android.view.View
import id.co.velrotro.app.page.chat.info.OfficialAccountChatInfoActivity
import notification.NotificationTarget

internal class LeaveClickListener(private val activity: OfficialAccountChatInfoActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.chatInfoAnalytics.trackClickSearch(NotificationTarget.ChannelTarget(activity.channelId))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
