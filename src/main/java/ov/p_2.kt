package ov

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.maybe.MaybePeek

/** RxJava 2's MaybePeek as the shrunk build makes it: [onSubscribe] and [onSuccess] run, the other callbacks are empty. */
fun <T> p_2(source: MaybeSource<T>, onSubscribe: Consumer<in Disposable>, onSuccess: Consumer<in T>): Maybe<T> =
    MaybePeek(source, onSubscribe, onSuccess, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
