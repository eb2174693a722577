package lv

import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver

/** The three-callback form of [j_2] (RxJava 2's LambdaObserver), taking Kotlin functions. */
fun <T> j_2(onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: Action): LambdaObserver<T> =
    LambdaObserver({ onNext(it) }, { onError(it) }, onComplete, Functions.emptyConsumer())
