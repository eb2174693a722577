/*
 * Logs a failure and hands it to the chat view model's error stream.
 */
package deeplink

import app.log.Logger

class ChatErrorHandler(private val viewModel: ChatViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.e(throwable)
        viewModel.errorLiveData.postValue(throwable)
    }
}
