package nv

/** Flowable.firstElement under its shrunk name: the stream's first item, as a Maybe. */
fun <T> n_2(source: io.reactivex.Flowable<T>): io.reactivex.Maybe<T> = source.firstElement()
