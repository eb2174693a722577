package rv

/** Shrunk name of RxJava 2's SingleCreate (a Single made from a SingleOnSubscribe). */
typealias a_2<T> = io.reactivex.internal.operators.single.SingleCreate<T>
