package deeplink

import app.log.Logger

class ChatErrorForwarder(private val viewModel: ChatViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Logs the error first, then hands it to errorLiveData.
        Logger.forest.e(error)
        viewModel.errorLiveData.i(error)
    }
}
