package callbacks

import io.reactivex.functions.BiConsumer

/** Runs [function] with a source's end: its value, or its error (the other one null). [kind] names the caller. */
class FunctionConsumerGroup(val kind: Int, function: Function2<*, *, Unit>) : BiConsumer<Any?, Throwable?> {
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?, Throwable?) -> Unit

    override fun accept(value: Any?, error: Throwable?) = function(value, error)
}
