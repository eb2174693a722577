/*
 * Opens the chat screen from the new-chat screen for the channel request it receives.
 */
package contacts2

import app.model.CreateChannelRequest2
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.newchat.view.NewChatActivity

class OpenChatLambda(private val activity: NewChatActivity) : (CreateChannelRequest2) -> Unit {
    override fun invoke(channel: CreateChannelRequest2) {
        ChatActivity.startChat(activity, channel)
    }
}
