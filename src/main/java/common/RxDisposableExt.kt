package common

import app.base.BaseActivity
import app.base.BaseViewModel
import io.reactivex.rxjava3.disposables.Disposable

/** Ends this RxJava 3 subscription with [activity]'s subscriptions. */
fun Disposable.addTo(activity: BaseActivity): Disposable =
    also { activity.disposables.add(io.reactivex.disposables.Disposables.fromAction(it::dispose)) }

/** Ends this RxJava 3 subscription when [viewModel] is cleared. */
fun Disposable.disposeWith(viewModel: BaseViewModel): Disposable =
    also { viewModel.disposables.add(io.reactivex.disposables.Disposables.fromAction(it::dispose)) }

/** Ends this RxJava 3 subscription when the RxJava 2 [composite] is cleared or disposed. */
fun Disposable.addTo(composite: io.reactivex.disposables.CompositeDisposable): Disposable =
    also { composite.add(io.reactivex.disposables.Disposables.fromAction(it::dispose)) }

/** Ends this RxJava 2 subscription with [activity]'s subscriptions. */
fun io.reactivex.disposables.Disposable.disposeWith(activity: BaseActivity): io.reactivex.disposables.Disposable =
    also { activity.disposables.add(it) }
