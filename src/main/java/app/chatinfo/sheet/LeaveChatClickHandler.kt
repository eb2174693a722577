/*
 * Logs a search click for the activity's channel, then closes the profile screen with RESULT_OK so
 * the calling screen sees a positive result.
 */
package app.chatinfo.sheet

import android.app.Activity
import android.view.View
import id.co.velrotro.app.page.profile.view.UserProfileActivity
import notification.NotificationTarget

class LeaveChatClickHandler(private val activity: UserProfileActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val flag = UserProfileActivity.INITIAL_VALUE
        val notificationTarget = NotificationTarget.ChannelTarget(activity.channelId)
        activity.chatInfoRepository.trackClickSearch(notificationTarget)
        // setResult has to come before finish, or the result is not delivered to the caller.
        activity.setResult(Activity.RESULT_OK)

        activity.finish()
    }
}
