package app.callbacks2

import app.disposable.Disposable

/**
 * Runs when a subscription starts: given its Disposable, it shows the ChatViewModel2 default
 * loading state.
 */
class ReloadHandler(
    private val viewModel: ChatViewModel2,
) : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {
        viewModel.showLoadingDefault()
    }
}
