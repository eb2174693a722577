package contacts2

import androidx.lifecycle.Observer
import io.reactivex.functions.Function

class FunctionDispatcher(
    // Index of the call site this instance serves; every call site forwards to [function] alike.
    private val kind: Int,
    private val function: (Any?) -> Any?
) :
    Observer<Any?>,
    Function<Any?, Any?> {
    /**
     * As an Observer the function's result is discarded; as a Consumer3 it is returned.
     */
    override fun onChanged(argument: Any?) {
        function(argument)
    }

    override fun apply(parameter: Any): Any? = function(parameter)
}
