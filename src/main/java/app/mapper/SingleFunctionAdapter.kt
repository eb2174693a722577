package app.mapper

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function to RxJava's [Function] and [Predicate], as [app.mapper.FunctionAdapter]
 * does. [reference] tells which call site created the adapter; every call site simply invokes
 * [function].
 */
class SingleFunctionAdapter<T : Any, R>(
    val reference: Int,
    val function: (T) -> R,
) : Function<T, R>, Predicate<T> {
    override fun apply(t: T): R = function(t)

    /** Throws ClassCastException unless function returns a Boolean. */
    override fun test(t: T): Boolean = function(t) as Boolean
}
