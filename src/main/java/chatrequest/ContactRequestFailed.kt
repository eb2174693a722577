package chatrequest

import app.chat.ChatMainViewModel
import io.reactivex.functions.Consumer

/** A failed request stream is reported through the view model. */
class ContactRequestFailed(private val viewModel: ChatMainViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
