package common

import androidx.lifecycle.Observer

/**
 * A Kotlin function as a LiveData observer; kind tells which call site made it. A value of a type
 * the function does not take fails in it with ClassCastException.
 */
class ObserverBridge(val kind: Int, function: Function1<*, *>) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?) -> Any?

    override fun onChanged(value: Any?) {
        function(value)
    }
}
