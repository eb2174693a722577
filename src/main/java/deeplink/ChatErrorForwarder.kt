/*
 * Logs each error, then posts it to the view model's error live data.
 */
package deeplink

import app.log.Logger

class ChatErrorForwarder(private val viewModel: ChatViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.e(error)
        viewModel.errorLiveData.postValue(error)
    }
}
