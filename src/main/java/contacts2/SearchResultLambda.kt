/*
 * Runs when a contact is picked on the new-chat screen. It logs the analytics event that matches
 * how the pick was made, then fetches that contact's channel and passes the result to the view
 * model.
 */
package contacts2

import app.chat.channel.ChatRoomBuilder
import app.chat.channel.ChatRoomPublisher
import app.chat.channel.NetworkErrorHandler
import app.model.Contact as ChannelContact
import app.rx.MappedSingle
import schedulers.UiSchedulers
import app.rx.addTo
import app.rx.kotlin.subscribe
import id.co.velrotro.app.page.newchat.view.NewChatActivity

class SearchResultLambda(private val activity: NewChatActivity) : (ChannelContact) -> Unit {
    override fun invoke(contact: ChannelContact) {
        val activity = activity

        // Any text in the search box means the pick came from search results; otherwise it is
        // logged as a one-to-one list item.
        if (activity.binding.searchEditText.getText().toString().length > 0) {
            activity.analytics.tracker.logger.logEvent("chats_NewChat_search_btn_item")
        } else {
            activity.analytics.tracker.logger.logEventWithParams(
                "chats_NewChat_btn_item",
                mapOf("item type" to "1 to 1")
            )
        }
        // Fetch the channel for the picked contact and hand the result to the view model on the main thread.
        val viewModel = activity.viewModel
        val channel = viewModel.repository.fetchChannel(contact.userId)
        val mapped = MappedSingle(channel, ChatRoomBuilder(contact)).observeOn(UiSchedulers.mainThread())
        // Success goes to ChatRoomPublisher and failures go to NetworkErrorHandler, and the
        // subscription is added to the view model.
        mapped.subscribe(ChatRoomPublisher(viewModel), NetworkErrorHandler(viewModel)).addTo(viewModel)
    }
}
