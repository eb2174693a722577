/*
 * Opens the chat screen for a channel request. When the fragment has no activity, the request is
 * dropped.
 */
package contacts

import app.model.CreateChannelRequest2
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.main.contact.ContactFragment

class OpenChatFromContact(private val fragment: ContactFragment) : (CreateChannelRequest2) -> Unit {
    override fun invoke(response: CreateChannelRequest2) {
        fragment.activity?.let { ChatActivity.startChat(it, response) }
    }
}
