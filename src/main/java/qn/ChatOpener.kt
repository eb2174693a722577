/*
 * Receives a channel id and starts a chat with the profile's contact, then closes the profile
 * screen.
 */
package qn

import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import app.model.ChannelType
import app.model.CreateChannelRequest2
import androidx.lifecycle.d

class ChatOpener(
    private val activity: OfficialAccountProfileActivity,
) : (Int) -> Unit {
    override fun invoke(channelId: Int) = with(activity) {
        // If the view model has no state yet, or the state has no contact, nothing happens and the
        // screen stays open.
        val stateProfile = mainViewModel.stateLiveData.d()
        if (stateProfile != null && stateProfile.contact != null) {
            // The request targets a single user, the contact, with its nickname and avatar, using
            // the distinct channel type.
            ChatActivity.Navigator.startChat(
                context = this,
                request = CreateChannelRequest2(
                    name = stateProfile.contact!!.nickname,
                    avatar = stateProfile.contact!!.avatarUrl,
                    userIds = listOf(stateProfile.contact!!.userId),
                    channelId = channelId,
                    channelType = ChannelType.DistinctChannelType,
                ),
            )
            // Finishing the profile activity means pressing back from the chat does not return to
            // this profile.
            finish()
        }
    }
}
