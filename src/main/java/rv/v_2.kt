package rv

typealias v_2<T> = io.reactivex.internal.operators.single.SingleResumeNext<T>
