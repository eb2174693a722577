/*
 * Records a mute click for the activity's channel through chatInfoRepository, then asks the view
 * model to toggle the mute state. Tracking comes first, so the click is logged whatever the toggle
 * does.
 */
package app.chatinfo.sheet

import android.view.View
import id.co.velrotro.app.page.profile.view.UserProfileActivity
import notification.NotificationTarget

class ClearChatClickHandler(private val activity: UserProfileActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val flag = UserProfileActivity.INITIAL_VALUE
        val notificationTarget = NotificationTarget.ChannelTarget(activity.channelId)
        activity.chatInfoRepository.trackClickMute(notificationTarget)
        activity.viewModel.toggleMute()
    }
}
