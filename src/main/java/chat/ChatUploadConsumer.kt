package chat

import app.callbacks2.ChatViewModel2
import io.reactivex.disposables.Disposable

/** Shows the chat room's loading when the upload of picked media starts. */
class ChatUploadConsumer(private val viewModel: ChatViewModel2) : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {
        viewModel.showLoadingDefault()
    }
}
