/*
 * Handles a tap on the avatar. When the chat has a direct contact, it logs a
 * "Chat_Info_clickPhoto" event and then opens the full-size avatar screen.
 */
package app.chatinfo

import android.view.View
import androidx.lifecycle.r0
import id.co.velrotro.app.page.avatar.AvatarImageActivity
import id.co.velrotro.app.page.chat.info.OfficialAccountChatInfoActivity

internal class AvatarClickListener(private val activity: OfficialAccountChatInfoActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // If the chat info or its direct contact is absent, nothing is logged or opened.
        activity.mainViewModel.chatInfo.value?.directContact?.also { user ->
            val analytics = activity.chatInfoAnalytics
            val params = LinkedHashMap<String, Any>()
            val contact = analytics.findContact(user.userId)
            if (contact != null) {
                r0.f(contact, params, "is_official_account")
            }
            analytics.eventTracker.logEvent("Chat_Info_clickPhoto", params)
            // An empty avatar URL still logs the event but opens no screen.
            if (user.avatarUrl.isNotEmpty()) {
                AvatarImageActivity.start(activity, user.avatarUrl)
            }
        }
    }
}
