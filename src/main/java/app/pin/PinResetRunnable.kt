package app.pin

import hv.a_2

/**
 * Action untuk close loading dialog dan reset PIN input.
 */
class PinResetRunnable(private val viewModel: PinViewModel) : a_2 {
    override fun run() {
        // On completion, hides loading first, then empties the PIN input.
        viewModel.hideLoading()
        viewModel.clearPinInput()
    }
}
