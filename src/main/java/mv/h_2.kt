package mv

typealias h_2 = io.reactivex.internal.operators.completable.CompletableFromAction
