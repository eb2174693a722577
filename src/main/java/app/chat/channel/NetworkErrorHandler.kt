package app.chat.channel

import java.io.IOException

class NetworkErrorHandler(private val viewModel: ChannelViewModel) :
    Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // I/O failures only raise the network flag; all other errors go to handleThrowable.
        if (e is IOException) {
            viewModel.networkError.postValue(true)
        } else {
            viewModel.handleThrowable(e)
        }
    }
}
