package ov

typealias s_2<T> = io.reactivex.internal.operators.maybe.MaybeFromSingle<T>
