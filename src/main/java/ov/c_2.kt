package ov

typealias c_2<T> = io.reactivex.internal.operators.maybe.MaybeCreate<T>
