/*
 * Shows the view model's loading state when a stream is subscribed; the Disposable is ignored.
 */
package app.lifestyle.detail

import io.reactivex.disposables.Disposable

class LoadingDefaultHandler(private val viewModel: LifeStylePostDetailViewModel) :
    (Disposable) -> Unit {
    override fun invoke(event: Disposable) {
        viewModel.showLoading()
    }
}
