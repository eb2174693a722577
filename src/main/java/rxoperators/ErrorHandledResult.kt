package rxoperators

import io.reactivex.Single

/** [source], with an error turned into a value by [onError] (which may rethrow it). */
fun <T> ErrorHandledResult(source: Single<T>, onError: (Throwable) -> T): Single<T> = source.onErrorReturn(onError)
