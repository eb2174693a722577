package rv

typealias q_2<T> = io.reactivex.internal.operators.single.SingleFromCallable<T>
