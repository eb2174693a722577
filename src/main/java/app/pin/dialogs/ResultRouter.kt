package app.pin.dialogs

import androidx.lifecycle.Observer
import io.reactivex.functions.Function

// Forwards every callback to the wrapped function; index tells which call site created it.
class ResultRouter(
    val index: Int,
    val block: (Any?) -> Any?
) : Observer<Any?>, Function<Any?, Any?>, ae.b_2<Any?> {

    /**
     * All three callbacks delegate to block, and only apply returns its result.
     */
    override fun onChanged(value: Any?) {
        block(value)
    }

    override fun apply(value: Any?): Any? {
        return block(value)
    }

    override fun d(value: Any?) {
        block(value)
    }
}
