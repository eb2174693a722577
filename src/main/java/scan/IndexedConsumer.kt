package scan

import io.reactivex.functions.Consumer

/**
 * Forwards every accepted value to [target]; [index] only tells the call sites apart.
 */
class IndexedConsumer(private val index: Int, target: Function1<*, *>) : Consumer<Any?> {
    /** Any handler of one argument; a value of another type fails in it with ClassCastException. */
    @Suppress("UNCHECKED_CAST")
    private val target = target as (Any?) -> Any?

    /**
     * The index is never read here; every value goes straight to target.
     */
    override fun accept(t: Any?) {
        target(t)
    }
}
