package rv

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer

/** The source with [onError] run on its error as it passes (RxJava 2's Single.doOnError, as the shrunk build calls it). */
fun <T> g_2(source: SingleSource<T>, onError: Consumer<in Throwable>): Single<T> = Single.wrap(source).doOnError(onError)
