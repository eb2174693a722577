/*
 * Adapts any two-argument Kotlin function to an RxJava BiFunction. The result is cast by kind to
 * Result, List or Pair, and a mismatch throws.
 */
package app.action

import io.reactivex.functions.BiFunction

internal class OperatorBiFunction(
    function: Function2<*, *, *>,
    private val kind: Int,
): BiFunction<Any, Any, Any> {
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?, Any?) -> Any?

    override fun apply(t1: Any, t2: Any): Any {
        return when (kind) {
            0 -> function(t1, t2) as Result<*>
            1 -> function(t1, t2) as List<*>
            2 -> function(t1, t2) as List<*>
            else -> function(t1, t2) as Pair<*, *>
        }
    }
}
