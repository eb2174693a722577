package app.callbacks2

import disposables.Disposable

class ReloadHandler(
    private val viewModel: ChatViewModel2,
) : (Disposable) -> Unit {
    /**
     * Only shows the loading indicator; the disposable passed in is not read.
     */
    override fun invoke(it: Disposable) {
        viewModel.showLoadingDefault()
    }
}
