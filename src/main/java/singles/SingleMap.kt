package singles

/** The feedback upload's SingleMap: its function gives the next upload (a SingleSource), so the step is a flatMap. */
@Suppress("UNCHECKED_CAST")
fun <R> SingleMap(source: io.reactivex.SingleSource<*>, mapper: io.reactivex.functions.Function<*, *>): io.reactivex.Single<R> =
    io.reactivex.Single.wrap(source as io.reactivex.SingleSource<Any>)
        .flatMap { (mapper as io.reactivex.functions.Function<Any, Any>).apply(it) as io.reactivex.SingleSource<R> }
