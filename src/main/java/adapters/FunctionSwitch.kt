package adapters

import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * A one-argument function that builds the next Single of a chain, as RxJava 2's Function (what
 * flatMap takes). [kind] is the case number of the shrunk lambda it stands for; a result that is
 * not a SingleSource fails with ClassCastException.
 */
class FunctionSwitch(val kind: Int, function: Function1<*, *>) : Function<Any?, SingleSource<Any?>> {
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?) -> Any?

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): SingleSource<Any?> = function(t) as SingleSource<Any?>
}
