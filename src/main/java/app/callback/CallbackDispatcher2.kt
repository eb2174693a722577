package app.callback

import androidx.lifecycle.Observer
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity
import id.co.velrotro.app.page.newchat.groupcheck.view.NewGroupCheckActivity
import app.model.ChannelDetail
import app.model.ChannelType
import app.model.CreateChannel
import app.model.CreateChannelRequest2

// Observer whose behaviour is selected by [kind]; [target] is the object the callback acts on.
class CallbackDispatcher2(@JvmField val kind: Int, @JvmField val target: Any?) : Observer<Any?> {
    private fun openForwardedChat(data: Pair<ChannelDetail, Int>) {
        target as ForwardMessageActivity
        // The pair holds the channel to open and the forwarded message count, which is passed on
        // with the chat request.
        val (channel, forwardMessageCount) = data
        ChatActivity.Navigator.startChat(
            target,
            CreateChannelRequest2(
                channel.name,
                channel.getDisplayAvatar(),
                channel.userIds,
                channel.channelId,
                channel.channelDetailType.toChannelType()
            ),
            forwardMessageCount
        )
    }

    private fun openNewGroupChat(data: CreateChannel) {
        target as NewGroupCheckActivity
        val trackerA = target.dependency.createTrackerA()
        // "Y" means no group photo path was chosen, so the group keeps the default photo.
        val isDefault = if (target.photoPath.isEmpty()) "Y" else "N"

        val params = mapOf(
            Pair("default group photo?", isDefault),
            Pair("members number?", data.userIds.size.toString())
        )
        trackerA.analytics.logEvent("chats_NewGroup_process_success", params)

        ChatActivity.Navigator.startChat(
            target,
            CreateChannelRequest2(
                data.name,
                data.avatarUrl,
                data.userIds,
                data.id,
                when (data.channelType) {
                    "DISTINCT" -> ChannelType.DistinctChannelType
                    "GROUP" -> ChannelType.GroupType
                    else -> ChannelType.UnknownChannelType
                }
            )
        )
    }

    /**
     * Kinds 1 and 2 have their own branches (the relay and search-result kinds stand in
     * src/main/shrunk's copy). Each branch casts the value unchecked, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> openForwardedChat(value as Pair<ChannelDetail, Int>)
            2 -> openNewGroupChat(value as CreateChannel)
        }
    }
}
