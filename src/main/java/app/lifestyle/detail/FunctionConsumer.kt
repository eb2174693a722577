package app.lifestyle.detail

import hv.e_2

/**
 * Generic Consumer wrapping a Function1-compatible kotlin function.
 */
class FunctionConsumer(private val kind: Int, private val function: (Any?) -> Unit) : e_2<Any> {

    /**
     * A null value is passed to function as well.
     */
    override fun accept(value: Any?) {
        // every kind forwards the value unchanged
        function(value)
    }
}
