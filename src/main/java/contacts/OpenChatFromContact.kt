package contacts

import id.co.velrotro.app.data.remote.request.CreateChannelRequest
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.main.contact.ContactFragment

class OpenChatFromContact(private val fragment: ContactFragment) : (CreateChannelRequest) -> Unit {
    override fun invoke(response: CreateChannelRequest) {
        // If the fragment is no longer attached to an activity, no chat is opened.
        fragment.activity?.let { ChatActivity.startChat(it, response) }
    }
}
