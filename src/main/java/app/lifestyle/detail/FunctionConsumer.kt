package app.lifestyle.detail

import hv.e_2

/**
 * Generic Consumer wrapping a Function1-compatible kotlin function.
 */
class FunctionConsumer(private val kind: Int, function: Function1<*, Unit>) : e_2<Any> {
    /** The callback takes the accepted value as the type it was written for. */
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?) -> Unit


    /**
     * A null value is passed to function as well.
     */
    override fun accept(value: Any?) {
        // every kind forwards the value unchanged
        function(value)
    }
}
