package contacts2

import androidx.lifecycle.Observer
import io.reactivex.functions.Function

class FunctionDispatcher(
    // Index of the call site this instance serves; every call site forwards to [function] alike.
    private val kind: Int,
    function: Function1<*, *>
) :
    Observer<Any?>,
    Function<Any?, Any?> {
    /** Any function of one argument; a value of another type fails in it with ClassCastException. */
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?) -> Any?

    /**
     * As an Observer the function's result is discarded; as a Consumer3 it is returned.
     */
    override fun onChanged(argument: Any?) {
        function(argument)
    }

    override fun apply(parameter: Any): Any? = function(parameter)
}
