/*
 * Wraps rxkotlin's subscribeBy in static calls for Completable, Single, Maybe, Observable and
 * Flowable, each returning the Disposable that ends the subscription. The two-callback forms pass
 * both callbacks straight on. The nullable forms choose a subscribeBy call by which callbacks are
 * non-null. Flowable and Observable calls are routed so that j and k reach one shared branch per
 * type.
 */
package aw

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Shrunk name of rxkotlin 2's `subscribeBy` file class. The forms that end in a mask are the
 * default-argument ones: a null callback is left to subscribeBy's own default (an error goes to
 * RxJavaPlugins, a completion or item is ignored), as the mask says.
 */
object d_2 {
    /**
     * Both callbacks go positionally, matching subscribeBy's onError-then-onComplete order for
     * Completable.
     */
    @JvmStatic
    fun d(source: Completable, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
        source.subscribeBy(onError, onComplete)

    @JvmStatic
    fun <T : Any> e(source: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        source.subscribeBy(onError, onSuccess)

    /**
     * Named arguments, since Maybe's subscribeBy takes onComplete between onError and onSuccess.
     */
    @JvmStatic
    fun <T : Any> e(source: Maybe<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        source.subscribeBy(onError = onError, onSuccess = onSuccess)

    @JvmStatic
    fun h(source: Completable, onError: ((Throwable) -> Unit)?, onComplete: (() -> Unit)?, mask: Int): Disposable =
        when {
            // With both present the order of positional arguments matches; with either missing,
            // the branches below leave it to subscribeBy's default.
            onError != null && onComplete != null -> source.subscribeBy(onError, onComplete)
            onError != null -> source.subscribeBy(onError = onError)
            onComplete != null -> source.subscribeBy(onComplete = onComplete)
            else -> source.subscribeBy()
        }

    @JvmStatic
    fun <T : Any> i(source: Single<T>, onError: ((Throwable) -> Unit)?, onSuccess: ((T) -> Unit)?, mask: Int): Disposable =
        when {
            // Single's subscribeBy takes onError then onSuccess, so positional passing is right
            // here.
            onError != null && onSuccess != null -> source.subscribeBy(onError, onSuccess)
            onError != null -> source.subscribeBy(onError = onError)
            onSuccess != null -> source.subscribeBy(onSuccess = onSuccess)
            else -> source.subscribeBy()
        }

    @JvmStatic
    fun <T : Any> j(source: Observable<T>, onError: ((Throwable) -> Unit)?, onNext: ((T) -> Unit)?, mask: Int): Disposable =
        when {
            // Named, because Observable's subscribeBy puts onComplete between onError and onNext.
            onError != null && onNext != null -> source.subscribeBy(onError = onError, onNext = onNext)
            onError != null -> source.subscribeBy(onError = onError)
            onNext != null -> source.subscribeBy(onNext = onNext)
            else -> source.subscribeBy()
        }

    /**
     * Hands a Flowable on to k, so both names share one branch.
     */
    @JvmStatic
    fun <T : Any> j(source: Flowable<T>, onError: ((Throwable) -> Unit)?, onNext: ((T) -> Unit)?, mask: Int): Disposable =
        k(source, onError, onNext, mask)

    @JvmStatic
    fun <T : Any> k(source: Flowable<T>, onError: ((Throwable) -> Unit)?, onNext: ((T) -> Unit)?, mask: Int): Disposable =
        when {
            onError != null && onNext != null -> source.subscribeBy(onError = onError, onNext = onNext)
            onError != null -> source.subscribeBy(onError = onError)
            onNext != null -> source.subscribeBy(onNext = onNext)
            else -> source.subscribeBy()
        }

    /**
     * Hands an Observable on to j, mirroring the Flowable case above.
     */
    @JvmStatic
    fun <T : Any> k(source: Observable<T>, onError: ((Throwable) -> Unit)?, onNext: ((T) -> Unit)?, mask: Int): Disposable =
        j(source, onError, onNext, mask)
}
