package app.action

import android.view.View
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** Runs [onClick] for this view's clicks, one a second at most; the subscription ends with [composite]. */
fun View.setThrottledClickListener(composite: CompositeDisposable, onClick: (View) -> Unit) =
    throttleClicksDefault(composite, onClick)

/** The same, called with the view as its first argument. */
fun setThrottledClickListener(view: View, composite: CompositeDisposable, onClick: (View) -> Unit) =
    view.setThrottledClickListener(composite, onClick)
