package contacts2

import androidx.lifecycle.Observer
import app.rx.Consumer3

class FunctionDispatcher(
    // Index of the call site this instance serves; every call site forwards to [function] alike.
    private val kind: Int,
    private val function: (Any?) -> Any?
) :
    Observer<Any?>,
    Consumer3<Any?, Any?> {
    /**
     * As an Observer the function's result is discarded; as a Consumer3 it is returned.
     */
    override fun onChanged(argument: Any?) {
        function(argument)
    }

    override fun apply(parameter: Any?): Any? = function(parameter)
}
