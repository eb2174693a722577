package app.rx

import app.action.addToViewModelComposite
import app.base.BaseViewModel
import io.reactivex.disposables.Disposable

/** Disposes this subscription together with [viewModel]. */
fun Disposable.addTo(viewModel: BaseViewModel) = addToViewModelComposite(viewModel)
