package scan

import io.reactivex.functions.Consumer

/**
 * Forwards every accepted value to [target]; [index] only tells the call sites apart.
 */
class IndexedConsumer(private val index: Int, private val target: (Any?) -> Unit) : Consumer<Any?> {
    /**
     * The index is never read here; every value goes straight to target.
     */
    override fun accept(t: Any?) {
        target(t)
    }
}
