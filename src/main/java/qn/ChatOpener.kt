package qn

import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import app.model.ChannelType
import id.co.velrotro.app.data.remote.request.CreateChannelRequest

class ChatOpener(
    private val activity: OfficialAccountProfileActivity,
) : (Int) -> Unit {
    /**
     * channelId becomes otherId; the contact fields come from the current view-model state, not
     * from the channel call.
     */
    override fun invoke(channelId: Int) = with(activity) {
        val stateProfile = mainViewModel.stateLiveData.d()
        // With no state or no contact the result is dropped and the screen stays open.
        if (stateProfile != null && stateProfile.contact != null) {
            ChatActivity.Navigator.startChat(
                context = this,
                createChannelRequest = CreateChannelRequest(
                    contactName = stateProfile.contact!!.nickname,
                    contactAvatar = stateProfile.contact!!.avatarUrl,
                    userIds = listOf(stateProfile.contact!!.userId),
                    otherId = channelId,
                    channelType = ChannelType.DistinctChannelType,
                ),
            )
            // The profile closes only after a chat is started.
            finish()
        }
    }
}
