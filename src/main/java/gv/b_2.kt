package gv

/** Shrunk name of RxJava 2's CompositeDisposable. */
typealias b_2 = io.reactivex.disposables.CompositeDisposable
