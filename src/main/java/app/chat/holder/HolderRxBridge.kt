package app.chat.holder

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

// The holders keep their subscriptions in an RxJava 3 composite (rxbinding4 clicks), while the use
// cases and the click dispatchers are RxJava 2: these join the two.

/** An RxJava 2 subscription joins the holder's composite: clearing the composite disposes it. */
fun io.reactivex.disposables.Disposable.addTo(composite: CompositeDisposable): io.reactivex.disposables.Disposable =
    also { composite.add(io.reactivex.rxjava3.disposables.Disposable.fromAction(it::dispose)) }

/** The shrunk `g` form of addTo, for either generation's subscription. */
fun io.reactivex.disposables.Disposable.g(composite: CompositeDisposable): io.reactivex.disposables.Disposable =
    addTo(composite)

fun io.reactivex.rxjava3.disposables.Disposable.g(composite: CompositeDisposable): io.reactivex.rxjava3.disposables.Disposable =
    also { composite.add(it) }

/** A view's clicks handed to an RxJava 2 click dispatcher. */
fun <T : Any> Observable<T>.subscribe(consumer: io.reactivex.functions.Consumer<in T>): io.reactivex.rxjava3.disposables.Disposable =
    subscribe { consumer.accept(it) }
