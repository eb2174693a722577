package app.base

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function to RxJava's [Function] and [Predicate], as [app.mapper.FunctionAdapter]
 * does. [reference] tells which call site created the adapter; every call site simply invokes
 * [function].
 */
class MapAdapter<R>(
    val reference: Int,
    val function: (Any) -> R,
) : Function<Any, R>, Predicate<Any> {
    override fun apply(t: Any): R = function(t)

    /** Throws ClassCastException unless function returns a Boolean. */
    override fun test(t: Any): Boolean = function(t) as Boolean
}
