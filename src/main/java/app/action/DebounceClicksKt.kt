package app.action

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit

/** Runs [onClick] on a tap of this view, at most once a second; the subscription ends with [disposables]. */
fun View.debounceClicks(disposables: CompositeDisposable, onClick: (View) -> Unit) {
    clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .subscribe { onClick(this) }
        .addTo(disposables)
}
