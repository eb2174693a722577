package relays

import io.reactivex.functions.Consumer

/** Hands each value to [handler]; [index] only tells the call sites apart. */
class ConsumerRelay(private val index: Int, handler: Function1<*, *>) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val handler = handler as (Any?) -> Any?

    override fun accept(value: Any?) {
        handler(value)
    }
}
