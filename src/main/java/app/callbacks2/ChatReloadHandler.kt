/*
 * Runs when a subscription starts: given its Disposable, it shows the view model's default loading
 * state.
 */
package app.callbacks2

import io.reactivex.disposables.Disposable

class ChatReloadHandler(
    private val viewModel: ChatViewModel,
) : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {
        viewModel.showLoadingDefault()
    }
}
