/*
 * Opens ChatActivity for the given channel request, then finishes SearchPhoneActivity so pressing
 * back does not return to the search.
 */
package app.searchphone

import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import app.model.CreateChannelRequest2

class ChatNavigationHandler(private val activity: SearchPhoneActivity) : Function1<CreateChannelRequest2, Unit> {
    override fun invoke(target: CreateChannelRequest2) {
        ChatActivity.startChat(this.activity, target)
        this.activity.finish()
    }
}
