/*
 * Adapts a two-argument lambda to an RxJava BiFunction and casts its result by kind. Kind 0 only
 * rejects null, while the other kinds cast to a fixed type and throw on a mismatch.
 */
package app.action

import app.model.SendReceiveSharedMessagesResult
import io.reactivex.functions.BiFunction

internal class FlowableBiFunction(
    private val function: (Any?, Any?) -> Any?,
    private val kind: Int,
): BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        return when (kind) {
            0 -> function(t1, t2)!!
            1 -> function(t1, t2) as SendReceiveSharedMessagesResult
            2 -> function(t1, t2) as SendReceiveSharedMessagesResult
            3 -> function(t1, t2) as Int
            4 -> function(t1,t2) as List<*>
            5 -> function(t1,t2) as List<*>
            else -> function(t1, t2) as Triple<*, *, *>
        }
    }
}
