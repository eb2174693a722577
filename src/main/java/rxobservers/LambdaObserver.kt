package rxobservers

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/** RxJava 2's LambdaObserver with its three callbacks (nothing extra happens on subscribe). */
fun <T> LambdaObserver(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action) =
    io.reactivex.internal.observers.LambdaObserver<T>(onNext, onError, onComplete, Functions.emptyConsumer())
