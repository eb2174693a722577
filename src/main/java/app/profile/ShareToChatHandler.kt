/*
 * Receives a resolved channel id and builds a distinct-channel request from the contact's
 * nickname, avatar and user id. It then opens the chat screen with that request and closes the
 * contact activity.
 */
package app.profile

import app.model.ChannelType
import app.model.CreateChannelRequest2
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import kotlin.jvm.internal.Lambda

class ShareToChatHandler(
    val activity: ContactInfoV2Activity
) : Lambda<Unit>(1), Function1<Int, Unit> {

    override fun invoke(channelId: Int) {
        val target = activity
        // If the state or its contact is null, it returns early: no chat opens and the activity
        // stays open.
        val contact = target.getMainViewModel().stateLiveData.value?.contact ?: return
        val nickname = contact.nickname
        val avatarUrl = contact.avatarUrl
        val channel = target
        val request = CreateChannelRequest2(
            name = nickname,
            avatar = avatarUrl,
            userIds = listOf(contact.userId),
            channelId = channelId,
            channelType = ChannelType.DistinctChannelType)

        ChatActivity.Navigator.startChat(channel, request)
        target.finish()
    }
}
