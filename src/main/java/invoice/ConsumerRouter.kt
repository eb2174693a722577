package invoice

import io.reactivex.functions.Consumer

/**
 * A one-argument function as RxJava 2's Consumer (what doOnSuccess takes). [kind] is the case
 * number of the shrunk lambda it stands for.
 */
class ConsumerRouter(val kind: Int, function: Function1<*, *>) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?) -> Any?

    override fun accept(t: Any?) {
        function(t)
    }
}
