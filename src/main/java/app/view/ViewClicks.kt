package app.view

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/** Runs [onClick] for this view's clicks, one a second at most; the subscription ends with [composite]. */
fun View.onClick(composite: CompositeDisposable, onClick: (View) -> Unit) {
    composite.add(RxView.clicks(this).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe { onClick(this) })
}
