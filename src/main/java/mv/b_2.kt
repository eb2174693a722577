package mv

typealias b_2 = io.reactivex.internal.operators.completable.CompletableCreate
