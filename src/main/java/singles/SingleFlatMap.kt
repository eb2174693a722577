package singles

/** The feedback's last step: the upload's result handed to [mapper], whose Completable is run (flatMapCompletable). */
@Suppress("UNCHECKED_CAST")
fun SingleFlatMap(source: io.reactivex.SingleSource<*>, mapper: io.reactivex.functions.Function<*, *>): io.reactivex.Completable =
    io.reactivex.Single.wrap(source as io.reactivex.SingleSource<Any>)
        .flatMapCompletable { (mapper as io.reactivex.functions.Function<Any, Any>).apply(it) as io.reactivex.CompletableSource }
