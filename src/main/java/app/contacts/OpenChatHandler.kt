/*
 * Starts the chat screen from the search activity for each channel request it receives, passing
 * the request on unchanged.
 */
package app.contacts

import app.model.CreateChannelRequest2
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity

internal class OpenChatHandler(private val activity: SearchContactNetworkActivity) :
  (CreateChannelRequest2) -> Unit {

  override fun invoke(request: CreateChannelRequest2) {
    ChatActivity.Navigator.startChat(activity, request)
  }
}
