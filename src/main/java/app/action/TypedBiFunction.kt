/*
 * Adapts a two-argument lambda to an RxJava BiFunction. Kind 0 only rejects null, and the other
 * kinds cast to List, Pair or String.
 */
package app.action

import io.reactivex.functions.BiFunction

internal class TypedBiFunction(
    private val function: (Any?, Any?) -> Any?,
    private val kind: Int,
) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        return when (kind) {
            0 -> function(t1, t2)!!
            1 -> function(t1, t2) as List<*>
            2 -> function(t1, t2) as Pair<*, *>
            else -> function(t1, t2) as String
        }
    }
}
