package app.bridge

/**
 * Hands each value the consumer receives to [function] and drops its result; [kind] only tells the
 * call sites apart. A value of another type than the function takes throws ClassCastException.
 */
class FunctionBridge(private val kind: Int, function: Function1<*, *>) : hv.e_2<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?) -> Any?

    override fun accept(value: Any?) {
        function(value)
    }
}
