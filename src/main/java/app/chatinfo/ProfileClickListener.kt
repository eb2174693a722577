/*
 * Handles a tap on the profile entry. For a direct contact, it logs "Chat_Info_clickProfile" and
 * opens the official account profile screen with the contact's user id.
 */
package app.chatinfo

import android.view.View
import androidx.lifecycle.r0
import id.co.velrotro.app.page.chat.info.OfficialAccountChatInfoActivity
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity

internal class ProfileClickListener(private val activity: OfficialAccountChatInfoActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // If there is no chat info or no direct contact, nothing is logged or opened.
        activity.mainViewModel.chatInfo.value?.directContact?.also { user ->
            val analytics = activity.chatInfoAnalytics
            val params = LinkedHashMap<String, Any>()
            // r0.f runs with the params only when analytics finds the contact; otherwise the event
            // is logged with empty params.
            val contact = analytics.findContact(user.userId)
            if (contact != null) {
                r0.f(contact, params, "is_official_account")
            }
            analytics.eventTracker.logEvent("Chat_Info_clickProfile", params)
            OfficialAccountProfileActivity.start(activity, profileId = user.userId)
        }
    }
}
