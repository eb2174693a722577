package app.chat.recent

import androidx.lifecycle.k

/**
 * Error callback: restores [channels] into [ShareViewModel.selectedChannelsLive] and then hands the
 * failure to the view model's error handler.
 */
class ErrorResetLambda(
    private val viewModel: ShareViewModel,
    private val channels: ArrayList<Int>
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // The captured channels are republished first, then the failure is reported, whatever its
        // type.
        viewModel.selectedChannelsLive.k(channels)
        viewModel.handleThrowable(throwable)
    }
}
