package rxoperators

/** RxJava 2's SingleMap: `MappedResult(source) { f(it) }` maps the one value of source. */
typealias MappedResult<T, R> = io.reactivex.internal.operators.single.SingleMap<T, R>
