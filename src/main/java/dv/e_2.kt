package dv

/** Shrunk name of RxJava 2's CompletableOnSubscribe. */
typealias e_2 = io.reactivex.CompletableOnSubscribe
