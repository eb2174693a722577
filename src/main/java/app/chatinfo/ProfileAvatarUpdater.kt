/*
 * Loads the avatar into the avatar image when the first list item is a loaded profile. Any other
 * first item, or an empty list, leaves the image untouched.
 */
package app.chatinfo

import com.bumptech.glide.Glide
import id.co.velrotro.app.page.chat.info.OfficialAccountChatInfoActivity

class ProfileAvatarUpdater(private val activity: OfficialAccountChatInfoActivity) :
        (List<ChatInfoItem>) -> Unit {
    override fun invoke(it: List<ChatInfoItem>) {
        (it.firstOrNull() as? ChatInfoItem.Data)?.profile?.let { profile ->
            Glide.with(activity).load(profile.avatarUrl)
                    .into(activity.binding.imageAvatar)
        }
    }
}
