package rv

/** Shrunk name of RxJava 2's SingleTakeUntil (a Single cut short when another Publisher signals). */
typealias x_2<T, U> = io.reactivex.internal.operators.single.SingleTakeUntil<T, U>
