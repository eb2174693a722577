package app.action

import io.reactivex.functions.BiFunction

/**
 * Adapts a two-argument Kotlin function to RxJava's [BiFunction]. [reference] tells which call
 * site created the adapter; every call site simply invokes [function].
 */
class BiFunctionBridge<R : Any>(
    val function: (Any, Any) -> R,
    val reference: Int,
) : BiFunction<Any, Any, R> {
    override fun apply(t1: Any, t2: Any): R = function(t1, t2)
}
