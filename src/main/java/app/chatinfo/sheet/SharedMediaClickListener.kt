/*
 * Opens the shared media screen for the profile's channel, passing only the activity's channelId;
 * the constants read into locals do not affect the call.
 */
package app.chatinfo.sheet

import android.view.View
import id.co.velrotro.app.page.profile.view.UserProfileActivity
import id.co.velrotro.app.page.shared_media.SharedMediaActivity

class SharedMediaClickListener(private val activity: UserProfileActivity) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        val flag = SharedMediaActivity.NO_CHANNEL
        val profileFlag = UserProfileActivity.INITIAL_VALUE
        SharedMediaActivity.Launcher.start(activity, activity.channelId)
    }
}
