package dv

/** Shrunk name of RxJava 2's CompletableSource. */
typealias f = io.reactivex.CompletableSource
