package adapters

import androidx.lifecycle.Observer

/** Hands each observed value to [callback]; [index] only tells the call sites apart. */
class CallbackDispatcher(private val index: Int, callback: Function1<*, *>) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val callback = callback as (Any?) -> Any?

    override fun onChanged(value: Any?) {
        callback(value)
    }
}
