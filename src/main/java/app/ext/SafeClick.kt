package app.ext

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

/** Runs [onClick] for a tap, at most once in the app's click window; the listening ends with [disposables]. */
fun View.setOnSafeClickListener(disposables: CompositeDisposable, onClick: () -> Unit) {
    clicks().throttleClick().subscribe { onClick() }.addTo(disposables)
}
