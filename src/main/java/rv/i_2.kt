package rv

/** Shrunk name of RxJava 2's SingleDoOnSubscribe. */
typealias i_2<T> = io.reactivex.internal.operators.single.SingleDoOnSubscribe<T>
