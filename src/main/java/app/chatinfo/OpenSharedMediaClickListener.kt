/*
 * On tap, opens the shared media screen for the current channel, passing only the channel id.
 */
package app.chatinfo

import android.view.View
import id.co.velrotro.app.page.chat.info.OfficialAccountChatInfoActivity
import id.co.velrotro.app.page.shared_media.SharedMediaActivity

internal class OpenSharedMediaClickListener(private val activity: OfficialAccountChatInfoActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        SharedMediaActivity.start(activity, channelId = activity.channelId)
    }
}
