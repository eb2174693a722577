package disposable

/** Shrunk name of RxJava 2's CompositeDisposable. */
typealias DisposableBag = io.reactivex.disposables.CompositeDisposable
