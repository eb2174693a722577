package app.event

/** The Disposable that doOnSubscribe hands to its callbacks (RxJava 2). */
typealias DataEvent = io.reactivex.disposables.Disposable
