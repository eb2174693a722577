package app.contacts

import id.co.velrotro.app.data.remote.request.CreateChannelRequest
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity

internal class OpenChatHandler(private val activity: SearchContactNetworkActivity) :
  (CreateChannelRequest) -> Unit {

  override fun invoke(request: CreateChannelRequest) {
    // Opens the chat screen for the given request, started from this activity.
    ChatActivity.Navigator.startChat(activity, request)
  }
}
