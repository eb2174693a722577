package chatrequest

import app.chat.ChatMainViewModel
import io.reactivex.functions.Action

/** When the app ends the request watch (its composite is cleared), the shown requests are dropped. */
class ContactRequestReleased(private val viewModel: ChatMainViewModel) : Action {
    override fun run() {
        viewModel.channelDetails.postValue(emptyList())
    }
}
