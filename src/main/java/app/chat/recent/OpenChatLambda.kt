package app.chat.recent

import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import app.model.ChannelDetail
import app.model.CreateChannelRequest2

/**
 * Builds a create-channel request from the tapped channel and opens its chat from [activity].
 */
class OpenChatLambda(
    private val activity: ShareDataActivity
) : Function1<ChannelDetail, Unit> {
    override fun invoke(channel: ChannelDetail) {
        // The arguments go in constructor order: name, avatar, user ids, channel id, then the key
        // of the detail type.
        val newChat = CreateChannelRequest2(
            channel.name,
            channel.getDisplayAvatar(),
            channel.userIds,
            channel.channelId,
            channel.channelDetailType.key(),
        )
        ChatActivity.Navigator.startChat(activity, newChat)
    }
}
