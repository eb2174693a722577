package app.action

import android.view.View

// The view helpers of ViewExtKt in the form that the shrunk callers use: the view passed as the
// first argument, and setHiddenOrInvisible with its default (gone, as setInvisible passes).

fun setHiddenOrInvisible(view: View, doesKeepSpace: Boolean) {
    view.visibility = if (doesKeepSpace) View.INVISIBLE else View.GONE
}

fun View.setHiddenOrInvisible(): Unit = setHiddenOrInvisible(this, false)

fun show(view: View): Unit = setVisibleOrGone(view, true)

fun setVisibleOrGone(view: View, isShown: Boolean) {
    view.visibility = if (isShown) View.VISIBLE else View.GONE
}

fun setVisibleOrInvisible(view: View, isShown: Boolean) {
    view.visibility = if (isShown) View.VISIBLE else View.INVISIBLE
}

// A click stream let through once per second, the app's click window, as View.throttleClicks does.

fun <T : Any> io.reactivex.Observable<T>.throttleClicks(): io.reactivex.Observable<T> =
    throttleFirst(1000L, java.util.concurrent.TimeUnit.MILLISECONDS)

fun <T : Any> io.reactivex.Observable<T>.throttleClicksDefault(): io.reactivex.Observable<T> = throttleClicks()

fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.throttleClicks(): io.reactivex.rxjava3.core.Observable<T> =
    throttleFirst(1000L, java.util.concurrent.TimeUnit.MILLISECONDS)

fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.throttleClicksDefault(): io.reactivex.rxjava3.core.Observable<T> =
    throttleClicks()
