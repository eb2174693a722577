/*
 * Renders the top of the chat info screen from a ChannelDetail: the avatar, the nickname in both
 * the container and the toolbar, the username subtitle and the mute button. A missing or
 * unapproved direct contact instead sends the user to the main screen's first tab, and nothing is
 * rendered.
 */
package app.chatinfo

import android.view.View
import androidx.core.content.ContextCompat
import app.action.show
import app.model.ChannelDetail
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.info.OfficialAccountChatInfoActivity
import id.co.velrotro.app.page.main.MainActivity
import u6.h_2

internal class ProfileHeaderRenderer(private val activity: OfficialAccountChatInfoActivity) : (ChannelDetail?) -> Unit {
    override fun invoke(it: ChannelDetail?) {
        val directContact = it?.directContact
        
        // A null detail, a null contact and an unapproved contact all fail this check, because
        // isApproved() must return exactly true.
        if (directContact?.isApproved() != true){
            MainActivity.IntentFactory.startTab(activity, 0)
            return
        }
        // Not null here, because the check above returned for a null contact.
        val directContactNotNull = directContact!!
        activity.binding.imageReportMenu.show()
        Glide.with(activity)
            .load(directContactNotNull.avatarUrl)
            .apply(h_2.K(R.drawable.ic_avatar_placeholder))
            .apply(h_2.J())
            .into(activity.binding.imageAvatarHeader)

        activity.binding.viewNicknameInContainer.textNickname.text = directContactNotNull.nickname
        // The marker shows only for active users; the toolbar copy below applies the same rule.
        activity.binding.viewNicknameInContainer.imageOaMarker.visibility = if (directContactNotNull.isActiveUser())
            View.VISIBLE
        else
            View.GONE

        // The online indicator is always hidden on this screen.
        activity.binding.viewNicknameInContainer.imageOnlineIndicator.visibility = View.GONE

        activity.binding.viewNicknameInToolbar.textNickname.text = directContactNotNull.nickname
        activity.binding.viewNicknameInToolbar.imageOaMarker.visibility = if (directContactNotNull.isActiveUser())
            View.VISIBLE
        else
            View.GONE

        activity.binding.viewNicknameInToolbar.imageOnlineIndicator.apply {
            visibility = View.GONE
        }

        activity.binding.textSubtitleInContainer.apply {
            // Null and empty usernames both hide the subtitle, but the text is still formatted in
            // either case.
            val isEmpty = directContactNotNull.username.isNullOrEmpty()
            visibility = if (isEmpty) View.GONE else View.VISIBLE
            text = activity.getString(R.string.oa_username, directContactNotNull.username)
        }

        // Not null here, because the non-null contact was read from it. Muted channels offer
        // Unmute with the volume-off icon, and other channels offer Mute with the speaker icon.
        if (it!!.isMuted) {
            activity.binding.apply {
                textMuteButton.text = activity.getString(R.string.Btn_Unmute)
                imageMuteIcon.setImageDrawable(ContextCompat
                        .getDrawable(activity, R.drawable.ic_volume_off_black))
            }
        } else {
            activity.binding.apply {
                textMuteButton.text = activity.getString(R.string.Btn_Mute)
                imageMuteIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_speaker))
            }
        }
    }
}
