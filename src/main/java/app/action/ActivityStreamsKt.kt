package app.action

/** A click stream let through once per second, the window View.throttleClicksInActivityDefault uses. */
fun <T : Any> io.reactivex.Observable<T>.throttleClicksInActivityDefault(): io.reactivex.Observable<T> = throttleClicks()

/** Adds an RxJava 3 subscription to the activity's disposables: it is disposed with them. */
fun io.reactivex.rxjava3.disposables.Disposable.addToActivityComposite(activity: app.base.BaseActivity) {
    activity.disposables.add(io.reactivex.disposables.Disposables.fromAction(this::dispose))
}
