package app.action

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/** Runs [onClick] for this view's clicks, one a second at most; the subscription ends with [composite]. */
fun View.setThrottledClickListener(composite: CompositeDisposable, onClick: (View) -> Unit) {
    composite.add(clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe { onClick(this) })
}

/** The same, called with the view as its first argument. */
@JvmName("setThrottledClickListenerOf")
fun setThrottledClickListener(view: View, composite: CompositeDisposable, onClick: (View) -> Unit) =
    view.setThrottledClickListener(composite, onClick)
