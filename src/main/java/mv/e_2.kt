package mv

typealias e_2 = io.reactivex.internal.operators.completable.CompletableDoFinally
