package dv

/** Shrunk name of RxJava 2's SingleOnSubscribe. */
typealias z_2<T> = io.reactivex.SingleOnSubscribe<T>
