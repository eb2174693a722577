/*
 * Opens the contact info screen for the direct contact of the current chat, logging a profile
 * click event first. Nothing happens when chat info or its direct contact is missing.
 */
package app.chatinfo.sheet

import android.view.View
import androidx.lifecycle.r0
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.profile.view.UserProfileActivity

class ContactInfoClickHandler(private val activity: UserProfileActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val chatDetail = activity.viewModel.chatInfo.value
        val contactInfo = chatDetail?.directContact ?: return

        // Track the click event
        val chatInfoRepository = activity.chatInfoRepository
        val contactId = contactInfo.userId
        chatInfoRepository.eventTracker.logEvent(
            "Chat_Info_clickProfile",
            LinkedHashMap<String, Any>().apply {
                // r0.f runs only for a non-null loadUserInfo result; otherwise the event carries
                // an empty parameter map.
                chatInfoRepository.loadUserInfo(contactId)?.let {
                    r0.f(it, this, "is_official_account")
                }
            },
        )

        // Go to view contact information screen
        val flag = ContactInfoV2Activity.DEFAULT_INDEX
        // Only the user id is handed to the launcher, so the contact info screen works from that
        // id alone.
        ContactInfoV2Activity.IntentLauncher.startWithUserId(activity, contactId)
    }
}
