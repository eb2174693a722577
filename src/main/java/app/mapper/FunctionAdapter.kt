package app.mapper

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function to RxJava's [Function] and [Predicate].
 * [reference] tells which call site created the adapter; every call site simply invokes [function].
 */
public class FunctionAdapter<R>(
    public val reference: Int,
    public val function: (Any) -> R,
) : Function<Any, R>, Predicate<Any> {
    /**
     * Returns whatever function returns, unchanged and uncast.
     */
    public override fun apply(t: Any): R = function(t)

    /**
     * Throws ClassCastException unless function returns a Boolean, so only boolean functions can
     * serve as predicates.
     */
    public override fun test(t: Any): Boolean = function(t) as Boolean
}
