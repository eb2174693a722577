package gv

/** Shrunk name of RxJava 2's Disposable. */
typealias c_2 = io.reactivex.disposables.Disposable
