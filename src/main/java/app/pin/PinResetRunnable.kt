package app.pin

import io.reactivex.functions.Action

/**
 * Action untuk close loading dialog dan reset PIN input.
 */
class PinResetRunnable(private val viewModel: PinViewModel) : Action {
    override fun run() {
        // On completion, hides loading first, then empties the PIN input.
        viewModel.hideLoading()
        viewModel.clearPinInput()
    }
}
