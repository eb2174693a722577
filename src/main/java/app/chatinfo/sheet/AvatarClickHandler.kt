/*
 * Handles a tap on the profile avatar. It reads the current chat info, logs a photo click event,
 * and then opens the full-size avatar screen. Nothing happens when no direct contact is loaded.
 */
package app.chatinfo.sheet

import android.view.View
import androidx.lifecycle.r0
import id.co.velrotro.app.page.avatar.AvatarImageActivity
import id.co.velrotro.app.page.profile.view.UserProfileActivity

class AvatarClickHandler(private val activity: UserProfileActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val chatDetail = activity.viewModel.chatInfo.value
        // Returns early when chatInfo has no value yet or the chat has no direct contact, which
        // skips both the logging and the navigation.
        val contactInfo = chatDetail?.directContact ?: return

        // Track the click event
        val chatInfoRepository = activity.chatInfoRepository
        chatInfoRepository.eventTracker.logEvent(
            "Chat_Info_clickPhoto",
            LinkedHashMap<String, Any>().apply {
                chatInfoRepository.loadUserInfo(contactInfo.userId)?.let {
                    r0.f(it, this, "is_official_account")
                }
            },
        )

        // Launch avatar screen only if avatar URL is not empty
        contactInfo.avatarUrl.takeIf { it.isNotEmpty() }?.let { avatarUrl ->
            AvatarImageActivity.Launcher.start(activity, avatarUrl)
        }
    }
}
