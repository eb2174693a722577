package app.rx

import io.reactivex.Single

/** [source] with its value mapped by [mapper]. */
fun <T : Any, R : Any> MappedSingle(source: Single<T>, mapper: (T) -> R): Single<R> = source.map { mapper(it) }
