package id.co.velrotro.app.page.certificates

import androidx.appcompat.app.ActionBar
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

// Shrunk names that the certificate screens call on appcompat's ActionBar and RxJava 2's Single.

/** ActionBar.setDisplayHomeAsUpEnabled. */
internal fun ActionBar.m(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)

/** ActionBar.show. */
internal fun ActionBar.n() = show()

/** Single.observeOn. */
internal fun <T : Any> Single<T>.h(scheduler: Scheduler): Single<T> = observeOn(scheduler)

/** Single.subscribe with a success and an error consumer. */
internal fun <T : Any> Single<T>.i(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onSuccess, onError)
