package lv

import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver

/** RxJava 2's [LambdaObserver] from three Kotlin callbacks (no subscribe hook). */
fun <T> LambdaObserver(onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: Action): LambdaObserver<T> =
    LambdaObserver({ onNext(it) }, { onError(it) }, onComplete, Functions.emptyConsumer())
