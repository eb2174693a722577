package rv

typealias o_2<T, R> = io.reactivex.internal.operators.single.SingleFlatMapMaybe<T, R>
