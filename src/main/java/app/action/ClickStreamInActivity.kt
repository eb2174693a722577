package app.action

/** A click stream let through once per second, the window View.throttleClicksInActivityDefault uses. */
fun <T : Any> io.reactivex.Observable<T>.throttleClicksInActivityDefault(): io.reactivex.Observable<T> = throttleClicks()
