package app.action

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * setHiddenOrInvisible under the argument names the chat holders pass: the view is hidden (GONE, or
 * INVISIBLE when [isInvisible]); [isVisible] true shows it instead; [animate] fades it out first.
 */
fun View.setHiddenOrInvisible(isInvisible: Boolean = false, isVisible: Boolean = false, animate: Boolean = false) {
    when {
        isVisible -> setVisibleOrGone(this, true)
        animate && visibility == View.VISIBLE -> animate().alpha(0f).withEndAction {
            setHiddenOrInvisible(this, isInvisible)
            alpha = 1f
        }
        else -> setHiddenOrInvisible(this, isInvisible)
    }
}

/** A click on [view] runs [onClickAction] at most once a second, until [compositeDisposable] is cleared (the text holders' form). */
fun throttleClicksDefault(
    view: View,
    compositeDisposable: io.reactivex.rxjava3.disposables.CompositeDisposable,
    onClickAction: (View) -> Unit
) {
    val clicks = RxView.clicks(view)
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .subscribe { onClickAction(view) }
    compositeDisposable.add(io.reactivex.rxjava3.disposables.Disposable.fromAction { clicks.dispose() })
}
