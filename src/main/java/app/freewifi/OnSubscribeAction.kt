/*
 * Shows the view model's loading state when a subscription starts and ignores the disposable.
 */
package app.freewifi

import io.reactivex.rxjava3.disposables.Disposable

class OnSubscribeAction(private val viewModel: FreeWiFiViewModel): (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        viewModel.showLoading()
    }
}
