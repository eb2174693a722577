package rxext

import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.base.BaseActivity
import app.base.BaseViewModel
import io.reactivex.disposables.Disposable

/** Disposes this subscription together with [activity]. */
fun Disposable.bindLifecycle(activity: BaseActivity) = addToActivityComposite(activity)

/** Disposes this subscription together with [viewModel]. */
fun Disposable.bindTo(viewModel: BaseViewModel) = addToViewModelComposite(viewModel)
