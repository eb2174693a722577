package app.action

import app.base.BaseViewModel

/**
 * Ties an RxJava 3 subscription to the view model: it is disposed together with the view
 * model's other disposables when the view model is cleared.
 */
fun io.reactivex.rxjava3.disposables.Disposable.addTo(viewModel: BaseViewModel) {
    viewModel.disposables.add(io.reactivex.disposables.Disposables.fromAction { dispose() })
}
