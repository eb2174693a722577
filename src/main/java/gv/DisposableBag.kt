package gv

/** RxJava 2's CompositeDisposable under the name its callers use. */
typealias DisposableBag = io.reactivex.disposables.CompositeDisposable
